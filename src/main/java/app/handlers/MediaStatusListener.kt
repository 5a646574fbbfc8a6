/*
 * Callback registered on a RemoteMediaClient. Every update reads the client's current state again,
 * so the panel is rebuilt from the client each time and never from values cached here.
 */
package app.handlers

import android.view.View
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Keeps HomeActivity's cast panel in step with the receiver: the panel shows while media is loaded
 * there, with its title, and the play button is selected while the receiver plays.
 */
class MediaStatusListener(
    private val activity: HomeActivity,
    private val remoteMediaClient: RemoteMediaClient
) : RemoteMediaClient.Callback() {

    /**
     * With no media loaded, mediaInfo is null, so the panel is hidden and the safe calls set the
     * title to null.
     */
    override fun onStatusUpdated() {
        val mediaInfo = remoteMediaClient.mediaInfo
        activity.binding.frCastControl.visibility = if (mediaInfo != null) View.VISIBLE else View.GONE
        activity.binding.tvCastTitle.text = mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
        activity.binding.btnPlayCast.isSelected = remoteMediaClient.isPlaying
    }

    /**
     * A metadata change can alter the title, so the whole status refresh runs again.
     */
    override fun onMetadataUpdated() {
        onStatusUpdated()
    }
}
