/*
 * Drives the home activity's three tabs the way a user would. Files are written to external
 * storage with set modification times, and some rows are put straight into the database. The
 * activity is then built, a tab item is clicked, and list rows are tapped. Taps that open a video
 * start the player activity, and playerContent reads that start back by decoding the Content
 * passed as JSON. Before each test the setup resets the database and repository singletons,
 * registers the media provider and grants read access, so storage is readable and no stored rows
 * remain.
 */
package app.ui.screens

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.recyclerview.widget.RecyclerView
import app.model.Content
import app.model.ContentCastCurrent
import app.video.ManagerRepository
import app.videos.viewmodel.SharedStateViewModel
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import com.drabenor.apps.videoplayerprime.registerMediaStore
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity
import com.drabenor.apps.videoplayerprime.waitUntil
import kotlinx.coroutines.runBlocking
import media.MediaPaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.JsonExtras
import java.io.File

/** Home's three tabs, each opened and tapped as a user does. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    @Before
    fun freshDatabaseAndMediaStore() {
        ContentsDatabase.instance = null
        ManagerRepository.instance = null
        registerMediaStore()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * modified is given in seconds and multiplied by 1000 because setLastModified takes
     * milliseconds: 2000 becomes 2,000,000. The file's content is its own relative path.
     */
    private fun file(path: String, modified: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        writeText(path)
        setLastModified(modified * 1000)
    }

    private fun openHome(tab: Int): View {
        // Each call builds a new activity and replaces home, so playerContent and
        // getSharedViewModel read from the latest one.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        home.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.findViewById(R.id.containerFragment)
    }

    /**
     * Waits until the adapter holds exactly rows items, so a list that is still loading, or one
     * with extra rows, times out instead of passing early.
     */
    private fun View.list(id: Int, rows: Int) = findViewById<RecyclerView>(id).also { list -> waitUntil { list.adapter?.itemCount == rows } }

    private fun RecyclerView.tap(row: Int) {
        // Rows get view holders only once laid out, so the holder is awaited before the click.
        waitUntil { findViewHolderForAdapterPosition(row) != null }
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    private fun playerContent(): Content {
        // nextStartedActivity removes the start it returns, so each call checks one player launch
        // and the next call sees the following one.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        return JsonExtras.fromJson(started.getStringExtra(Content::class.java.name)!!, Content::class.java)
    }

    @Test
    fun homeTabListsStoredAndFoundVideosAndOpensOrSelectsThem() {
        val recent = file("Movies/recent.mp4", 1000)
        val favourite = file("Movies/favourite.mp4", 2000)
        val status = file("WhatsApp/Media/.Statuses/status.mp4", 3000)
        // The repository is installed as the singleton before the activity exists, so the rows
        // inserted here sit in the database Home reads.
        val dao = ManagerRepository().also { ManagerRepository.instance = it }.dao
        runBlocking {
            dao.insertAndReturnId(Content(id = "r", title = "recent", path = recent.path, dateDisplayed = 2, timeDisplayed = 5))
            dao.insertAndReturnId(Content(id = "f", title = "favourite", path = favourite.path, dateDisplayed = 1, isFavorite = true))
            // A row whose file is gone is dropped when Home starts.
            dao.insertAndReturnId(Content(id = "g", title = "gone", path = File(recent.parent, "gone.mp4").path, dateDisplayed = 3))
        }

        val tab = openHome(R.id.navigation_home)
        // Two rows remain once g is dropped. r comes first with dateDisplayed 2 and f second with
        // 1, as the taps below rely on.
        val recentList = tab.list(R.id.rvRecentlyPlayed, 2)
        tab.list(R.id.rvFavorites, 1)
        // Three recommended rows come from the three files written, and row 0 is the status video.
        val recommended = tab.list(R.id.rvRecommendedVideos, 3)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.container_not_data).visibility)

        recommended.tap(0)
        assertEquals(status.path, playerContent().path)
        recentList.tap(0)
        // The whole Content is compared, so the player receives the row exactly as stored,
        // timeDisplayed 5 included.
        assertEquals(Content(id = "r", title = "recent", path = recent.path, dateDisplayed = 2, timeDisplayed = 5), playerContent())

        // In selection mode a tap hands the video to the shared view model instead.
        val shared = home.getSharedViewModel()
        shared.searchFlag.value = true
        // Row 1 is f, the favourite file.
        recentList.tap(1)
        assertNull(shadowOf(home).nextStartedActivity)
        // The shared value carries only the title and the file path, the path given as videoUri.
        assertEquals(ContentCastCurrent(title = "favourite", videoUri = favourite.path), shared.dataSource.value)
    }

    @Test
    fun videosTabListsFoldersAndAFoldersVideosThatOpenThePlayer() {
        file("Movies/a.mp4", 3000)
        val b = file("Movies/b.mp4", 1000)
        file("DCIM/Camera/c.mp4", 2000)

        var tab = openHome(R.id.navigation_videos)
        // The status folder is listed even though it holds no files here, followed by Movies with
        // two videos and Camera with one.
        val folders = tab.list(R.id.rvFolders, 3)
        assertEquals(listOf("WhatsApp Status" to "\u2022 0 videos", "Movies" to "\u2022 2 videos", "Camera" to "\u2022 1 videos"),
            (0..2).map { row ->
                waitUntil { folders.findViewHolderForAdapterPosition(row) != null }
                val item = folders.findViewHolderForAdapterPosition(row)!!.itemView
                item.findViewById<TextView>(R.id.tvTitle).text.toString() to item.findViewById<TextView>(R.id.tvCounterVideo).text.toString()
            })

        folders.tap(1)
        // Movies holds a.mp4 and b.mp4. Row 1 is b, whose path must reach the player.
        val videos = tab.list(R.id.rvVideos, 2)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.emptyView).visibility)
        videos.tap(1)
        assertEquals(b.path, playerContent().path)

        // A folder with no videos shows the empty view.
        home.findViewById<View>(R.id.navigation_home).performClick()
        // A new activity is built so the videos tab opens on its folder list again, with no folder
        // selected.
        tab = openHome(R.id.navigation_videos)
        // Row 0 is the status folder, which has no files in this test.
        tab.list(R.id.rvFolders, 3).tap(0)
        // The videos for a folder load after the tap, so the empty view is awaited rather than
        // checked at once.
        waitUntil { tab.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(0, tab.findViewById<RecyclerView>(R.id.rvVideos).adapter!!.itemCount)
    }

    @Test
    fun videosTabShowsTheVideosToContinueWatching() {
        val half = file("Movies/half.mp4", 1000)
        val begun = file("Movies/begun.mp4", 2000)
        val dao = ManagerRepository().also { ManagerRepository.instance = it }.dao
        runBlocking {
            dao.insertAndReturnId(Content(id = "h", title = "half", path = half.path, duration = 60000, timeDisplayed = 30000))
            dao.insertAndReturnId(Content(id = "b", title = "begun", path = begun.path, duration = 60000, timeDisplayed = 5000))
        }

        // Only half is listed, at 30000 of a 60000 duration. begun's 5000 falls below the
        // resumable range, so exactly one row is awaited.
        val list = openHome(R.id.navigation_videos).list(R.id.rvContinueWatching, 1)
        assertEquals(View.VISIBLE, list.visibility)
        list.tap(0)
        assertEquals(half.path, playerContent().path)
    }

    @Test
    fun settingsRowsDoWhatTheySay() {
        openHome(R.id.navigation_settings)
        // Preferences are not plain views, so the fragment is fetched to reach them by key.
        val settings = home.supportFragmentManager.findFragmentById(R.id.containerFragment) as SettingsFragment
        // Returns the activity the click started, or null if none. Reading it also removes it, so
        // one row's start never leaks into the next row's check.
        fun tapRow(key: String): Intent? {
            settings.findPreference<androidx.preference.Preference>(key)!!.performClick()
            return shadowOf(home).nextStartedActivity
        }
        // The log is cleared after the tab opens, so only events from the taps below are counted.
        ShadowLog.clear()

        assertEquals(Uri.parse("https://vendor.example/more-apps"), tapRow("more_apps")!!.data)
        // The rating row targets the device's app store package rather than a web page.
        assertEquals("com.android.vending", tapRow("pref_rating")!!.`package`)
        assertEquals(Uri.parse("https://policies.example/inicio"), tapRow("politics_use")!!.data)
        // Licences and about start no activity; about shows the version toast instead.
        assertNull(tapRow("pref_licences"))
        assertNull(tapRow("pref_about"))
        assertEquals("Versión 1.0", ShadowToast.getTextOfLatestToast())

        // Setting the preference text is enough to send a comment, as the thank-you toast and the
        // fourth logged event show.
        settings.findPreference<EditTextPreference>("pref_send_comments")!!.text = "Muy buena"
        assertEquals("Gracias por ayudarnos a mejorar la app", ShadowToast.getTextOfLatestToast())
        // The second word of each analytics log message is the event name. Exactly four events
        // appear, so the licences and about taps logged none.
        assertEquals(listOf("bt_sf_more_apps", "bt_sf_rate_app", "bt_policies_and_coditions", "bt_send_comments"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] })
    }
}
