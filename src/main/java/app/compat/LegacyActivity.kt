package app.compat

import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompat base of the splash screen.
 */
open class LegacyActivity : AppCompatActivity()
