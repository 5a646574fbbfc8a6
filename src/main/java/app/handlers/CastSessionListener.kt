package app.handlers

import android.widget.Toast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import a7.j_2

/**
 * Relays cast session callbacks to HomeActivity. The callbacks that carry a session id, and n, are
 * treated as connected; l, k and j, which carry an error code, are treated as disconnected. The
 * rest do nothing.
 */
class CastSessionListener(private val activity: HomeActivity) : j_2<CastSession> {

    override fun l(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    override fun h(session: CastSession) {

    }

    override fun f(session: CastSession, sessionId: String) {

    }

    override fun i(session: CastSession, error: Int) {

    }

    override fun a(session: CastSession, sessionId: String) {
        onSessionConnected(session)
    }

    override fun k(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    override fun n(session: CastSession, wasSuspended: Boolean) {
        onSessionConnected(session)
    }

    override fun g(session: CastSession) {

    }

    override fun j(session: CastSession, error: Int) {
        onSessionDisconnected()
    }

    private fun onSessionConnected(session: CastSession) {
        Toast.makeText(
            activity,
            "Dispositivo conectado :)",
            Toast.LENGTH_LONG
        ).show()

        // The session is stored before the media check because the load path below reads it back
        // from activity.castSession.
        activity.castSession = session
        // Media is only sent to the receiver when something is already loaded; otherwise the
        // connection is just recorded.
        if (activity.castMediaInfo != null) {
            val floatingActionButton = activity.binding.fab as FloatingActionButton
            floatingActionButton.i(null, true)
            // The value is taken from videoData.duration and passed as the load position.
            val seekPosition = activity.videoData.duration
            val castSession = activity.castSession
            if (castSession != null) {
                castSession.l()?.let { remoteMediaClient ->
                    MediaStatusListener(
                        activity,
                        remoteMediaClient
                    ).also {
                        // The status listener is attached before the load request, so updates
                        // caused by that load reach it.
                        Preconditions.d("Must be called from the main thread.")
                        remoteMediaClient.h.add(it)
                    }
                    // Load the current media on the cast receiver with autoplay
                    val loadRequest = z6.i_2(
                        activity.castMediaInfo, null, true, seekPosition, 1.0,
                        null, null, null, null, null, null, 0L
                    )
                    // Both the listener registration and the load must run on the main thread,
                    // which these callbacks are expected to be.
                    Preconditions.d("Must be called from the main thread.")
                    if (!remoteMediaClient.B()) {
                        RemoteMediaClient.A(17, null)
                    } else {
                        RemoteMediaClient.D(b7.l_2(remoteMediaClient, loadRequest))
                    }
                }
            }
        }
        // Runs on every connect, whether or not media was loaded, so the menu reflects the new
        // session.
        activity.invalidateOptionsMenu()
    }

    /**
     * Shows the toast and calls o on the fab; activity.castSession is not cleared here.
     */
    private fun onSessionDisconnected() {
        Toast.makeText(
            activity,
            "Dispositivo desconectado :(",
            Toast.LENGTH_LONG
        ).show()

        val floatingActionButton = activity.binding.fab as FloatingActionButton
        floatingActionButton.o(null, true)
    }


}
