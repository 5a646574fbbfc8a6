/*
 * Reacts to Cast session changes for HomeActivity, sharing state through the activity's
 * castSession, castMediaInfo, videoData and binding fields. On connect it stores the session and,
 * when media is prepared, hides the fab, registers a MediaStatusListener on the remote client and
 * loads that media on the receiver from the local playback position. On disconnect it shows the
 * fab again. Each path starts with a long toast.
 */
package app.handlers

import android.widget.Toast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.MediaLoadRequestData

/**
 * Relays cast session callbacks to HomeActivity. onSessionStarted and onSessionResumed are
 * treated as connected; onSessionEnded, onSessionResumeFailed and onSessionStartFailed, which carry
 * an error code, are treated as disconnected. The
 * rest do nothing.
 */
class CastSessionListener(private val activity: HomeActivity) : SessionManagerListener<CastSession> {

    override fun onSessionEnded(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    override fun onSessionStarting(session: CastSession) {

    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {

    }

    override fun onSessionSuspended(session: CastSession, error: Int) {

    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        onSessionConnected(session)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        onSessionConnected(session)
    }

    override fun onSessionEnding(session: CastSession) {

    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    private fun onSessionConnected(session: CastSession) {
        Toast.makeText(
            activity,
            "Dispositivo conectado :)",
            Toast.LENGTH_LONG
        ).show()

        // Stored before the castMediaInfo check, so the session is kept even when there is nothing
        // to cast yet.
        activity.castSession = session
        if (activity.castMediaInfo != null) {
            val floatingActionButton = activity.binding.fab as FloatingActionButton
            floatingActionButton.hide()
            // The value is taken from videoData.currentTime and passed as the load position.
            val seekPosition = activity.videoData.currentTime
            val castSession = activity.castSession
            if (castSession != null) {
                // When the session has no remoteMediaClient, neither the listener nor the load
                // happens, but the options menu below is still invalidated.
                castSession.remoteMediaClient?.let { remoteMediaClient ->
                    MediaStatusListener(
                        activity,
                        remoteMediaClient
                    ).also {
                        // The main-thread check runs before registerCallback and again before
                        // load, so running this path off the main thread fails before the client
                        // is touched.
                        Preconditions.checkMainThread("Must be called from the main thread.")
                        remoteMediaClient.registerCallback(it)
                    }
                    // Load the current media on the cast receiver with autoplay
                    val loadRequest = MediaLoadRequestData.Builder().setMediaInfo(activity.castMediaInfo)
                        .setAutoplay(true).setCurrentTime(seekPosition).setPlaybackRate(1.0)
                        .build()
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    remoteMediaClient.load(loadRequest)
                }
            }
        }
        // Asks the activity to recreate its options menu after every connect, whether or not media
        // was loaded.
        activity.invalidateOptionsMenu()
    }

    /**
     * Shows the toast and calls show on the fab; activity.castSession is not cleared here.
     */
    private fun onSessionDisconnected() {
        Toast.makeText(
            activity,
            "Dispositivo desconectado :(",
            Toast.LENGTH_LONG
        ).show()

        // The as-cast throws ClassCastException at runtime if binding.fab is not a
        // FloatingActionButton.
        val floatingActionButton = activity.binding.fab as FloatingActionButton
        floatingActionButton.show()
    }


}
