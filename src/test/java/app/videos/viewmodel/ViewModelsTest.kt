/*
 * Builds each view model directly against a fresh database and the registered media provider.
 * Every value its LiveData posts is recorded in order, so tests can assert the whole sequence
 * rather than only the last value. Files laid out under external storage, with set modification
 * times, become the provider's rows, and database rows go in through the repository singleton.
 * Values arrive on the main looper, so each step waits with waitUntil for the recorded count it
 * expects before moving on.
 */
package app.videos.viewmodel

import android.os.Environment
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.model.Content
import app.model.Folder
import app.video.ManagerRepository
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import com.drabenor.apps.videoplayerprime.registerMediaStore
import com.drabenor.apps.videoplayerprime.waitUntil
import kotlinx.coroutines.runBlocking
import media.MediaPaths
import media.Result
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The view models over the app's database and the MediaStore rows of the files a test lays out. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * As a getter it reads the external storage directory on each use, not once when the test
     * instance is made.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    @Before
    fun freshDatabaseAndMediaStore() {
        ContentsDatabase.instance = null
        ManagerRepository.instance = null
        registerMediaStore()
    }

    @Test
    fun favouriteTogglesThroughThePlayerViewModel() {
        val viewModel = VideoPlayerActivityViewModel()
        val video = Content(id = "/Movies/a.mp4", path = "/Movies/a.mp4")
        val posted = record(viewModel.content)
        // Each call posts one value, and waiting for the next count keeps the calls from
        // overlapping.
        viewModel.validateFavorite(video.id); waitUntil { posted.size == 1 }
        viewModel.addFavorite(video); waitUntil { posted.size == 2 }
        viewModel.validateFavorite(video.id); waitUntil { posted.size == 3 }
        viewModel.addFavorite(video); waitUntil { posted.size == 4 }
        viewModel.validateFavorite(video.id); waitUntil { posted.size == 5 }
        // Trace: the video is not yet a favourite (false); it is added (true); the check agrees
        // (true); the second addFavorite removes it (false); the check agrees (false). addFavorite
        // toggles the state and posts the new one.
        assertEquals(listOf(false, true, true, false, false).map { Result.Success(it) }, posted)
    }

    @Test
    fun mediaStoreRowsFillFoldersFolderVideosAndRecommended() {
        val s1 = file("WhatsApp/Media/.Statuses/s1.mp4", 500)
        // The image is not a video, so the status count below is 2. Likewise Movies counts 2
        // without c.mkv.
        file("WhatsApp/Media/.Statuses/s0.jpg", 500)
        val s2 = file("WhatsApp/Media/.Statuses/s2.mp4", 500)
        val a = file("Movies/a.mp4", 3000)
        val d = file("DCIM/Camera/d.mp4", 2000)
        val b = file("Movies/b.mp4", 1000)
        file("Movies/c.mkv", 4000)

        val folders = record(AppViewModel().events)
        waitUntil { folders.isNotEmpty() }
        // Folders come status first, then Movies and Camera. The Movies and Camera paths end with
        // a separator, while the status folder uses statusesDir's absolute path as it is.
        assertEquals(Result.Success(listOf(
            Folder(2, "WhatsApp Status", "WhatsApp Status", MediaPaths.statusesDir.absolutePath),
            Folder(2, "Movies", "Movies", a.parent + "/"),
            Folder(1, "Camera", "Camera", d.parent + "/"))), folders.single())

        val byFolder = AllVideosFolderViewModel()
        val videos = record(byFolder.videos)
        // getVideos posts Loading and then its result, so each folder adds two values. The Movies
        // Success lands at index 1 and the status Success at index 3.
        byFolder.getVideos("Movies"); waitUntil { videos.size == 2 }
        byFolder.getVideos("WhatsApp Status"); waitUntil { videos.size == 4 }
        assertEquals(listOf(a, b), paths(videos[1]))
        assertEquals(listOf(s1, s2), paths(videos[3]))

        val recommended = record(HomeFragmentViewModel().recommended)
        waitUntil { recommended.isNotEmpty() }
        // Status videos come first, then the rest by modification time from newest: a 3000, d
        // 2000, b 1000. The .mkv file, though newest at 4000, is left out.
        assertEquals(listOf(s1, s2, a, d, b), paths(recommended.single()))
    }

    @Test
    fun nothingStoredOrFoundPostsEmpty() {
        val home = HomeFragmentViewModel()
        // loaded being true last marks the point where all three lists have posted.
        val lists = listOf(record(home.favorites), record(home.videos), record(home.recommended))
        val loaded = record(home.loaded)
        waitUntil { lists.all { it.isNotEmpty() } && loaded.last() == true }
        lists.forEach { assertEquals(listOf(Result.Empty), it) }

        val app = AppViewModel()
        val states = record(app.states)
        val events = record(app.events)
        waitUntil { states.isNotEmpty() && events.isNotEmpty() }
        assertEquals(listOf(Result.Empty), states)
        // With no files the status folder is still listed, with a count of 0.
        assertEquals(Result.Success(listOf(Folder(0, "WhatsApp Status", "WhatsApp Status", MediaPaths.statusesDir.absolutePath))), events.single())

        val byFolder = AllVideosFolderViewModel()
        val videos = record(byFolder.videos)
        byFolder.getVideos("Movies"); waitUntil { videos.size == 2 }
        // Even with nothing found, the folder request posts Loading before its empty result.
        assertEquals(listOf(Result.Loading, Result.Empty), videos)
    }

    @Test
    fun aClearedHomeViewModelNoLongerFollowsTheDatabase() {
        val store = ViewModelStore()
        // The model is created through a ViewModelStore so that store.clear() runs its cleared
        // hook, which a plain constructor call never reaches.
        val cleared = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[HomeFragmentViewModel::class.java]
        val clearedFavorites = record(cleared.favorites)
        waitUntil { clearedFavorites.isNotEmpty() }
        store.clear()

        // A second, uncleared model shows the insert does reach live observers before the cleared
        // one is checked.
        val favorites = record(HomeFragmentViewModel().favorites)
        runBlocking { ManagerRepository.instance!!.dao.insertAndReturnId(Content(id = "/Movies/a.mp4", path = "/Movies/a.mp4")) }
        waitUntil { favorites.lastOrNull() is Result.Success }
        // Give a left-behind observer time to hear of the row too.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // The cleared model's list still holds only its first Empty, so it posted nothing after
        // the insert.
        assertEquals(listOf(Result.Empty), clearedFavorites)
    }

    private fun file(path: String, modified: Long) = File(storage, path).apply {
        parentFile!!.mkdirs()
        writeText(path)
        setLastModified(modified * 1000)
    }

    /**
     * The observer stays attached for the whole test and appends every value, repeats included.
     */
    private fun <T> record(data: LiveData<T>) = mutableListOf<T>().also { data.observeForever { value -> it += value } }

    @Suppress("UNCHECKED_CAST")
    private fun paths(result: Result?) = ((result as Result.Success).data as List<Content>).map { File(it.path) }
}
