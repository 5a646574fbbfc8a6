/*
 * Callable action that casts the player activity's root view to RelativeLayout and passes it to
 * onDownloadVideo; a root of any other type makes the cast throw.
 */
package app.handlers

import android.widget.RelativeLayout
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity

class DownloadVideoAction(private val activity: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val parentView = binding.root as RelativeLayout
            onDownloadVideo(parentView)
        }
    }
}
