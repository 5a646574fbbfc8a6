package app.app

import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompat base of the home screen.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Called by a subclass once its content view is set; the base has nothing to add to it.
     */
    open fun afterContentViewSet() {
    }
}
