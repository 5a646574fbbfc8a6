/*
 * Click handler shared by the two info dialogs. Each public constructor captures that fragment's
 * own dismissAction in a lambda, so onClick needs no type check and treats both fragments as a
 * plain DialogFragment.
 */
package app.handlers

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.screens.BottomSheetInfoFragment
import app.ui.screens.GenericInfoFragment

/**
 * The dialog's action button: runs the fragment's dismissAction, then dismisses the fragment.
 */
class DismissClickListener private constructor(
    private val fragment: DialogFragment,
    private val action: () -> Unit
) : View.OnClickListener {

    constructor(fragment: GenericInfoFragment) : this(fragment, { fragment.dismissAction() })

    constructor(fragment: BottomSheetInfoFragment) : this(fragment, { fragment.dismissAction() })

    override fun onClick(view: View) {
        // The action runs first, while the dialog is still showing; dismissal follows only after
        // the action returns.
        action()
        fragment.dismiss()
    }
}
