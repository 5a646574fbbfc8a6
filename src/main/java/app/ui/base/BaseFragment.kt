/*
 * Each lifecycle override hands off to an open method whose default only calls super. A subclass
 * that overrides V, T, W or P must call super itself, or the fragment's own lifecycle work is
 * skipped.
 */
package app.ui.base

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs. Subclasses hook the lifecycle under the names they are written with:
 * V onStart, T onResume, W onPause, P onDestroyView; v0 is the dialog while it exists.
 */
open class BaseFragment : DialogFragment() {
    val v0: Dialog?
        get() = dialog

    override fun onStart() = V()

    override fun onResume() = T()

    override fun onPause() = W()

    override fun onDestroyView() = P()

    open fun V() = super.onStart()

    open fun T() = super.onResume()

    open fun W() = super.onPause()

    open fun P() = super.onDestroyView()
}
