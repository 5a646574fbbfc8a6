package app.databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Views of fragment_home; the root is also the view with id scrollView.
 */
class HomeBinding(
    val root: NestedScrollView,
    val animationView: LottieAnimationView,
    val containerNotData: RelativeLayout,
    val lbFavorites: TextView,
    val lbMsm: TextView,
    val lbNotFavorites: TextView,
    val lbNotRecentlyPlayed: TextView,
    val lbRecentlyPlayed: TextView,
    val lbRecommendedVideos: TextView,
    val rvFavorites: RecyclerView,
    val rvRecentlyPlayed: RecyclerView,
    val rvRecommendedVideos: RecyclerView,
    val scrollView: NestedScrollView
)
