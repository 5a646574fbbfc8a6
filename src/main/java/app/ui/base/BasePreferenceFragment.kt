/*
 * e0 and f0 throw IllegalStateException when the fragment is not attached, while g returns null
 * instead. O hands off the same way as in the other bases, so an override of O must call super.
 */
package app.ui.base

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screen, with the members under the names it is written with: O onDestroy,
 * e0 the activity and f0 the context (both required), g the activity or null, D getString.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    override fun onDestroy() = O()

    open fun O() = super.onDestroy()

    fun e0(): FragmentActivity = requireActivity()

    fun f0(): Context = requireContext()

    fun g(): FragmentActivity? = activity

    fun D(resId: Int): String = getString(resId)
}
