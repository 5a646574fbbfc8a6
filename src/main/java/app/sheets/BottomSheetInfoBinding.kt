package app.sheets

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/**
 * Views of fragment_show_generic_info_new_style.
 */
class BottomSheetInfoBinding(
    val root: LinearLayout,
    val animationView: LottieAnimationView,
    val btnClose: ImageButton,
    val btnOk: MaterialButton,
    val tvTitle: TextView
)
