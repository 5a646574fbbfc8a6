/*
 * Robolectric tests that open VideoPlayerActivity the way the app does, through
 * VideoPlayerActivity.start, and then drive it with clicks, synthetic touch gestures and lifecycle
 * steps. Before each test the ContentsDatabase and ManagerRepository singletons are replaced, so
 * rows written through dao never carry over between tests. stored() writes the row with id v1 that
 * the activity plays, and row() reads it back to check the saved position, display date and
 * favourite flag. The other checks look at started intents, views, the window and the system
 * services, and work that finishes later is awaited with waitUntil.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import app.media.ContentDao
import app.model.Content
import app.model.SharedContent
import app.storage.JsonStore
import app.video.ManagerRepository
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import com.drabenor.apps.videoplayerprime.waitUntil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlinx.coroutines.runBlocking
import media.MediaPaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaScannerConnection
import prefs.Prefs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var dao: ContentDao

    @Before
    fun freshDatabase() {
        // The database and repository are process singletons; each test gets its own.
        ContentsDatabase.instance?.close()
        // The old database is closed before its reference is cleared, so no instance from an
        // earlier test stays open.
        ContentsDatabase.instance = null
        ManagerRepository.instance = null
        // A new repository is created and installed as the singleton, and its dao is the one the
        // tests write and read through.
        dao = ManagerRepository().also { ManagerRepository.instance = it }.dao
    }

    /**
     * The file exists with text in it but is no playable video, so playback reaches an error,
     * which several tests rely on.
     */
    private fun videoFile(dir: File, name: String) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeText("not a real video") }

    /**
     * Every stored row has id v1, the id row() reads; it is written before the activity opens, and
     * timeDisplayed sets where playback starts.
     */
    private fun stored(file: File, folder: String = "Movies", time: Long = 0L): Content {
        val content = Content(id = "v1", title = "Vacaciones", path = file.absolutePath, folderName = folder, isVideo = true, timeDisplayed = time)
        runBlocking { dao.insertAndReturnId(content) }
        return content
    }

    private fun row() = runBlocking { dao.getById("v1") }

    /** Opens the player the way a list tap does: VideoPlayerActivity.start from an activity. */
    private fun launch(content: Content = Content(), shared: SharedContent = SharedContent()): ActivityController<VideoPlayerActivity> {
        // start needs a launching activity, so a plain Activity is used; the intent it records is
        // replayed into a real VideoPlayerActivity, which means the extras packed by start are
        // tested too.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerActivity.start(launcher, content, shared)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
    }

    private fun open(content: Content = Content(), shared: SharedContent = SharedContent()) = launch(content, shared).get()

    /**
     * The fixed name vacaciones.mp4 under Movies is what the share test expects at the end of the
     * content URI path.
     */
    private fun openStored(folder: String = "Movies", time: Long = 0L) =
        open(stored(videoFile(File(Environment.getExternalStorageDirectory(), "Movies"), "vacaciones.mp4"), folder, time))

    /**
     * The controller's buttons sit inside the player view's layout, so they are looked up there
     * and not on the binding.
     */
    private fun button(activity: VideoPlayerActivity, id: Int) =
        activity.binding.exoplayerView.findViewById<View>(id)

    /**
     * Kept between calls, so every event of one gesture carries the down time of its ACTION_DOWN,
     * as MotionEvent requires.
     */
    private var downTime = 0L

    /** One touch event on the player view; xy holds x, y of each finger. */
    private fun touch(view: View, action: Int, vararg xy: Float) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        // There are two floats per finger, giving n pointers with ids 0 to n-1.
        val n = xy.size / 2
        val props = Array(n) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { i -> MotionEvent.PointerCoords().apply { x = xy[2 * i]; y = xy[2 * i + 1]; pressure = 1f; size = 1f } }
        // metaState, buttonState, deviceId, edgeFlags and flags are all 0 and both precisions are
        // 1; the source marks this as a touchscreen event.
        view.dispatchTouchEvent(
            MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        )
    }

    /** A vertical drag upward at x: the first move arms the detector, the second gives one step. */
    private fun dragUp(view: View, x: Float) {
        // Each move is 20 px: y goes from 300 to 280, then to 260.
        touch(view, MotionEvent.ACTION_DOWN, x, 300f)
        touch(view, MotionEvent.ACTION_MOVE, x, 280f)
        touch(view, MotionEvent.ACTION_MOVE, x, 260f)
        touch(view, MotionEvent.ACTION_UP, x, 260f)
    }

    @Test
    fun storedVideoPlaysFromSavedPositionSavesItOnLeaveAndTheEndClearsIt() {
        val controller = launch(stored(videoFile(File(Environment.getExternalStorageDirectory(), "Movies"), "a.mp4"), time = 5000L))
        val activity = controller.get()
        val player = activity.binding.exoplayerView.player!!
        // The player's item is the stored path, and it starts at the saved 5000 ms.
        assertEquals(row()!!.path, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(5000L, player.currentPosition)

        // The file is no real video: let its error arrive first, then move on as a viewer would.
        waitUntil(stepMs = 10) { player.playerError != null }
        // After the error, seeking to 7000 and then pausing must store 7000 as the resume time and
        // a nonzero display date.
        player.seekTo(7000L)
        controller.pause()
        waitUntil { row()!!.timeDisplayed == 7000L && row()!!.dateDisplayed > 0 }
        // Back on the screen, the player stopped in onPause is prepared again.
        val states = mutableListOf<Int>()
        // The listener is added before resume so the re-prepare is seen: a stopped player stays
        // idle until it is prepared, so BUFFERING shows that prepare ran again.
        player.addListener(object : Player.Listener { override fun onPlaybackStateChanged(state: Int) { states += state } })
        controller.resume()
        assertTrue(Player.STATE_BUFFERING in states)

        // Calls the activity's listener directly with STATE_ENDED; the end resets both the resume
        // time and the display date to 0.
        activity.onPlayerStateChanged(false, Player.STATE_ENDED)
        waitUntil { row()!!.timeDisplayed == 0L && row()!!.dateDisplayed == 0L }
    }

    @Test
    fun videoPlayedToTheEndIsSavedFromItsStart() {
        // An MP4 with no tracks: the player prepares it and ends at once, at the resume point.
        val file = File(Environment.getExternalStorageDirectory(), "Movies/end.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray() + byteArrayOf(0, 0, 0, 8) + "moov".toByteArray())
        }
        val controller = launch(stored(file, time = 5000L))
        val player = controller.get().binding.exoplayerView.player!!
        // This file ends on its own, without the direct callback the previous test uses.
        waitUntil(stepMs = 10) { player.playbackState == Player.STATE_ENDED }
        waitUntil { row()!!.timeDisplayed == 0L && row()!!.dateDisplayed == 0L }
        // Leaving after the end stamps a display date but keeps timeDisplayed at 0, so the next
        // open starts from the beginning and not at the end position.
        controller.pause()
        waitUntil { row()!!.dateDisplayed > 0 }
        assertEquals(0L, row()!!.timeDisplayed)
    }

    @Test
    fun favouriteButtonTogglesTheStoredFlagAndTheIcon() {
        val activity = openStored()
        val favorite = button(activity, R.id.btnFavorite) as ImageButton
        // Robolectric records the resource id a drawable was loaded from, and that id tells the
        // two favourite icons apart.
        fun icon() = shadowOf(favorite.drawable).createdFromResId
        // The row was stored without setting isFavorite, and the icon starts as the outline.
        waitUntil { icon() == R.drawable.ic_baseline_favorite_border_24 }

        // Each click flips both the stored flag and the icon, so two clicks return to the starting
        // state.
        favorite.performClick()
        waitUntil { row()!!.isFavorite && icon() == R.drawable.ic_baseline_favorite_24 }
        favorite.performClick()
        waitUntil { !row()!!.isFavorite && icon() == R.drawable.ic_baseline_favorite_border_24 }
    }

    @Test
    fun shareStartsAChooserWithTheFilesContentUri() {
        val activity = openStored()
        button(activity, R.id.btnShare).performClick()

        // The share button starts a chooser whose EXTRA_INTENT holds the send intent with the
        // stream.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // What is shared is a content URI under the app's FileProvider authority, not a file path.
        assertEquals("com.drabenor.apps.videoplayerprime.fileprovider", stream.authority)
        assertTrue(stream.path!!.endsWith("Movies/vacaciones.mp4"))
    }

    @Test
    fun saveCopiesAStatusVideoIntoTheAppFolder() {
        // A video in the statuses folder, stored with that folder's name, gets a visible save
        // button.
        val status = videoFile(MediaPaths.statusesDir, "estado.mp4")
        val activity = open(stored(status, folder = "WhatsApp Status"))
        val save = button(activity, R.id.btnSaveVideo)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()

        // single() requires the app folder to hold exactly this one copy.
        val copy = File(MediaPaths.appFolderPath).listFiles()!!.single()
        // The copy is saved under a new VID_ name with eight and then six digits instead of its
        // source name, and it has the same bytes.
        assertTrue(copy.name.matches(Regex("VID_\\d{8}_\\d{6}\\.mp4")))
        assertEquals(status.readText(), copy.readText())
        // The copy is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.absolutePath))
    }

    @Test
    fun sharedUrlWithDownloadShowsTheSheetAndItsOkEnqueuesAKeptDownload() {
        val url = "http://localhost/peli.mp4"
        // Shadow of the download service; requestCount counts every enqueue.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Another download first, so the kept id is not the default 0.
        (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(DownloadManager.Request(Uri.parse("http://localhost/otra.mp4")))
        // A shared link with canDownloadVideo shows the download button and opens the info sheet
        // when the activity starts.
        val activity = open(shared = SharedContent(title = "Peli", videoURL = url, canDownloadVideo = true))
        assertEquals(View.VISIBLE, button(activity, R.id.btnDownloadVideo).visibility)
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShowGenericInfoNewStyleFragment") as DialogFragment
        // OK on the sheet enqueues this download, which is the second request in all.
        sheet.requireView().findViewById<View>(R.id.btnOk).performClick()

        waitUntil { downloads.requestCount == 2 }
        // The enqueued download's id is kept in the SharedContent stored by JsonStore, and that id
        // must name the request for this link.
        val kept = JsonStore.fromIntent(app, SharedContent::class.java)
        val request = shadowOf(downloads.getRequest(kept.downloadID))
        assertEquals(url, request.uri.toString())
        // Each download keeps its link's file name, so it lands as peli.mp4, not as one shared name.
        assertEquals("peli.mp4", request.destination.lastPathSegment)
    }

    @Test
    fun dragChangesBrightnessOnTheLeftAndVolumeOnTheRight() {
        val activity = openStored()
        val view = activity.binding.exoplayerView
        dragUp(view, view.width / 4f)
        // One step up on the left quarter shows 21.
        assertEquals("21", activity.binding.tvMessageIndicators.text.toString())
        // The window brightness follows from that value: 21 × 0.0312 + 0.064 = 0.7192, and squared
        // that is 0.5172.
        val level = 21 * 0.0312 + 0.064
        assertEquals((level * level).toFloat(), activity.window.attributes.screenBrightness, 1e-4f)

        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Volume starts at 5, so one step up on the right quarter gives 6, and the indicator shows
        // that number as it is.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        dragUp(view, view.width * 3 / 4f)
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("6", activity.binding.tvMessageIndicators.text.toString())
    }

    @Test
    @Config(qualifiers = "land")
    fun pinchInLandscapeSwitchesZoomAndFit() {
        val activity = openStored()
        val view = activity.binding.exoplayerView
        val y = view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, 80f, y)
        // The second finger goes down as pointer index 1, 300 px from the first.
        touch(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80f, y, 380f, y)
        // Spreading the fingers to 390 px apart, 1.3 times the starting distance, switches to
        // zoom.
        touch(view, MotionEvent.ACTION_MOVE, 40f, y, 430f, y)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, view.resizeMode)
        // Moving back to 300 px, about 0.77 of the last spread, returns to fit and shows
        // "Original".
        touch(view, MotionEvent.ACTION_MOVE, 80f, y, 380f, y)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.resizeMode)
        assertEquals("Original", activity.binding.tvMessageIndicators.text.toString())
    }

    @Test
    fun rotationKeepsTheSameActivityAndPlayer() {
        val controller = launch(stored(videoFile(File(Environment.getExternalStorageDirectory(), "Movies"), "a.mp4")))
        val activity = controller.get()
        val player = activity.binding.exoplayerView.player
        // Robolectric recreates the activity on configurationChange unless the manifest lets it
        // handle the change, so the same instance and player show that the rotation is handled in
        // place.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertSame(activity, controller.get())
        assertSame(player, controller.get().binding.exoplayerView.player)
    }

    @Test
    fun destroyWithoutFinishingReleasesThePlayer() {
        val controller = launch(stored(videoFile(File(Environment.getExternalStorageDirectory(), "Movies"), "a.mp4")))
        val player = controller.get().binding.exoplayerView.player as SimpleExoPlayer
        // Destroying without finishing must still release the player; a released ExoPlayer ends
        // its playback thread, and that is what is awaited.
        controller.pause().stop().destroy()
        waitUntil { !player.playbackLooper.thread.isAlive }
    }

    @Test
    fun lockDisablesTheControlsAndUnlockRestoresThem() {
        val activity = openStored()
        val binding = activity.binding
        // Locking shows the overlay that takes taps, and the controller stops hiding and appearing
        // by itself.
        binding.btnLockScreen.performClick()
        assertEquals(View.VISIBLE, binding.viewContainerOnclick.visibility)
        assertFalse(binding.exoplayerView.controllerHideOnTouch || binding.exoplayerView.controllerAutoShow)
        // While locked, a drag changes nothing and shows no indicator.
        dragUp(binding.exoplayerView, binding.exoplayerView.width / 4f)
        assertEquals(View.GONE, binding.tvMessageIndicators.visibility)

        // A tap on the lock overlay shows the fullscreen button for six seconds.
        binding.viewContainerOnclick.performClick()
        assertEquals(View.VISIBLE, binding.fullscreenButton.visibility)
        // Running six seconds of queued main-looper work lets the delayed hide fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.GONE, binding.fullscreenButton.visibility)

        // Unlocking undoes all three changes, and gestures work again.
        binding.btnLockScreen.performClick()
        assertEquals(View.GONE, binding.viewContainerOnclick.visibility)
        assertTrue(binding.exoplayerView.controllerHideOnTouch && binding.exoplayerView.controllerAutoShow)
        dragUp(binding.exoplayerView, binding.exoplayerView.width / 4f)
        assertEquals(View.VISIBLE, binding.tvMessageIndicators.visibility)
    }

    @Test
    fun adGateCountsOpensAndPlaysWhenNoAdComes() {
        // Each open adds one to the stored counter.
        open()
        assertEquals(1, Prefs.getInt(app, "counterMDShowAd", 0))
        // Set to 2 so that the next open reaches 3.
        Prefs.putInt(app, "counterMDShowAd", 2)

        // The third open asks for an interstitial; the stand-in has none, so playback starts.
        val activity = open(shared = SharedContent(title = "Clip", videoURL = "/sdcard/clip.mp4"))
        // No ad is loaded, so the shared path plays; a bare path becomes a URI with no scheme.
        assertEquals(3, Prefs.getInt(app, "counterMDShowAd", 0))
        assertEquals(Uri.parse("/sdcard/clip.mp4"), activity.binding.exoplayerView.player!!.currentMediaItem!!.playbackProperties!!.uri)
    }

    @Test
    fun playbackErrorShowsTheErrorDialog() {
        val activity = openStored()
        // The unplayable file ends in the error dialog.
        waitUntil(stepMs = 10) { activity.supportFragmentManager.findFragmentByTag("ShowErrorDialog") != null }
    }
}
