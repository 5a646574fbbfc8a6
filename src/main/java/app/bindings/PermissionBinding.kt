package app.bindings

import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/**
 * Views of fragment_request_permission.
 */
class PermissionBinding(
    val root: LinearLayout,
    val animationView: LottieAnimationView,
    val btnRequest: MaterialButton
)
