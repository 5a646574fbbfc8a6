package runnables

import android.view.View
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity

/**
 * Posted on the player view after a touch, a volume key or a tap on the lock overlay: hides what
 * those show over the video, the level indicator and the fullscreen button.
 */
class HideControlsRunnable(private val activity: VideoPlayerActivity) : Runnable {
    override fun run() {
        activity.binding.tvMessageIndicators.visibility = View.GONE
        activity.binding.fullscreenButton.visibility = View.GONE
    }
}
