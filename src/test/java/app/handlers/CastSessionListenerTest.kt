package app.handlers

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.model.SharedContent
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import com.drabenor.apps.videoplayerprime.waitUntil
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.JsonExtras

@RunWith(RobolectricTestRunner::class)
class CastSessionListenerTest {
    private val castContent = SharedContent(
        id = "7", title = "Pelicula", subTitle = "Estreno", thumbnail = "https://example.org/t.png",
        isCast = true, videoURL = "https://example.org/pelicula.m3u8"
    )

    @Before
    fun grantStorage() {
        ShadowEnvironment.setIsExternalStorageLegacy(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    }

    private fun launchHome(content: SharedContent?): HomeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        if (content != null) JsonExtras.putIntoIntent(intent, content)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun castContentBuildsTheMediaInfo() {
        val mediaInfo = launchHome(castContent).castMediaInfo!!
        assertEquals(castContent.videoURL, mediaInfo.contentId)
        assertEquals("application/x-mpegURL", mediaInfo.contentType)
        assertEquals("Pelicula", mediaInfo.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals("Estreno", mediaInfo.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertEquals("Estreno", mediaInfo.customData!!.getString("description"))
    }

    @Test
    fun startedSessionLoadsTheMediaAndEndedSessionShowsTheFab() {
        val activity = launchHome(castContent)
        activity.videoData = activity.videoData.copy(duration = 4200L, currentTime = 1500L)
        val sessionManager = CastContext.getSharedInstance(activity).sessionManager
        val client = sessionManager.startSession("s1").remoteMediaClient

        assertEquals("Dispositivo conectado :)", ShadowToast.getTextOfLatestToast())
        val request = client.lastLoadRequest!!
        assertTrue(request.mediaInfo === activity.castMediaInfo)
        assertEquals(true, request.autoplay)
        // Playback on the receiver goes on from the current position, not from the end.
        assertEquals(1500L, request.currentTime)
        val fab = activity.binding.fab as FloatingActionButton
        assertTrue(fab.isOrWillBeHidden)
        // The status listener brings the cast panel in step once the receiver reports.
        waitUntil { activity.binding.tvCastTitle.text.toString() == "Pelicula" }
        assertEquals(View.VISIBLE, activity.binding.frCastControl.visibility)
        assertTrue(activity.binding.btnPlayCast.isSelected)

        sessionManager.endCurrentSession(true)
        assertEquals("Dispositivo desconectado :(", ShadowToast.getTextOfLatestToast())
        assertTrue(fab.isOrWillBeShown)
    }

    @Test
    fun castStateChangesToastAndSessionWithoutMediaLoadsNothing() {
        val activity = launchHome(null)
        val sessionManager = CastContext.getSharedInstance(activity).sessionManager
        val client = sessionManager.startSession("s2").remoteMediaClient
        assertTrue(ShadowToast.showedToast("Estamos intentando conectar al Smart TV"))
        assertNull(client.lastLoadRequest)
        sessionManager.endCurrentSession(true)
        waitUntil { ShadowToast.showedToast("Aun no se ha conectado al Smart TV") }
    }

    @Test
    fun stateOneShowsTheNotConnectedDialog() {
        val activity = launchHome(castContent)
        activity.getHomeViewModel().count.value = 1
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ShowErrorDialog") is DialogFragment }
        assertEquals(0, activity.getHomeViewModel().count.value)
    }
}
