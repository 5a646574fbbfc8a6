/*
 * Same pattern as the other bases: each framework callback runs an open method whose default calls
 * super. Overrides of M, T, W or P must therefore call super to keep the sheet's own lifecycle
 * work. t0 and w0 pass straight through to setCancelable and dismiss.
 */
package app.ui.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets, hooking the lifecycle under the names its subclasses are
 * written with: M onCreate, T onResume, W onPause, P onDestroyView; t0 sets whether the sheet can
 * be cancelled, v0 is the dialog while it exists and w0 dismisses it.
 */
open class BaseSheetFragment : BottomSheetDialogFragment() {
    val v0: Dialog?
        get() = dialog

    fun t0(cancelable: Boolean) = setCancelable(cancelable)

    fun w0() = dismiss()

    /**
     * The bundle is null on first creation and holds the saved state when the fragment is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) = M(savedInstanceState)

    override fun onResume() = T()

    override fun onPause() = W()

    override fun onDestroyView() = P()

    open fun M(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    open fun T() = super.onResume()

    open fun W() = super.onPause()

    open fun P() = super.onDestroyView()
}
