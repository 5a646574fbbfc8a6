package handlers

import android.widget.ImageButton
import androidx.lifecycle.Observer
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity
import media.Result

/**
 * Shows the favourite state that VideoPlayerActivityViewModel.content publishes: loading while it
 * is looked up or saved, then the filled or the outlined icon on btnFavorite.
 */
class ContentObserver(private val activity: VideoPlayerActivity) : Observer<Result> {
    override fun onChanged(result: Result) {
        when (result) {
            is Result.Loading -> activity.showLoading()
            is Result.Success -> {
                activity.hideLoading()
                val btnFavorite = activity.binding.exoplayerView.findViewById<ImageButton>(R.id.btnFavorite)
                btnFavorite.setImageResource(
                    if (result.data == true) R.drawable.ic_baseline_favorite_24
                    else R.drawable.ic_baseline_favorite_border_24
                )
            }
            else -> activity.hideLoading()
        }
    }
}
