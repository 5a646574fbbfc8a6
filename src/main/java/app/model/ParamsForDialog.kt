/*
 * Settings for one dialog: title, description, button label, animation and cancel flags.
 */
package app.model

import com.drabenor.apps.videoplayerprime.R

/**
 * By default isCancelable is false while canceledOnTouch is true.
 */
data class ParamsForDialog(
    val title: String = "",
    val description: String = "",
    val btnTitleId: Int = R.string.continuar,
    val animationId: Int = 0,
    val isCancelable: Boolean = false,
    val canceledOnTouch: Boolean = true
)
