package app.layouts

import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/**
 * Views of fragment_show_generic_info.
 */
class InfoBinding(
    val root: FrameLayout,
    val animationView: LottieAnimationView,
    val btnNext: MaterialButton,
    val tvDescription: TextView
)
