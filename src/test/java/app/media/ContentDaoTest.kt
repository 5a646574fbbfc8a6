/*
 * Checks the content table through the same repository object the app builds. Each test clears the
 * database and repository singletons, creates a fresh repository, writes rows through it or its
 * dao, and reads them back. List queries return LiveData, so ids() observes one and runs the main
 * looper until a value arrives. Without the reset in setup, a database left open by an earlier
 * test would carry its rows into these assertions.
 */
package app.media

import androidx.lifecycle.LiveData
import app.model.Content
import app.video.ManagerRepository
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import com.drabenor.apps.videoplayerprime.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database as the repository opens it, through ContentDaoImpl's statements and queries. */
@RunWith(RobolectricTestRunner::class)
class ContentDaoTest {
    private lateinit var repository: ManagerRepository

    @Before
    fun openThroughTheApp() {
        ContentsDatabase.instance = null
        ManagerRepository.instance = null
        repository = ManagerRepository()
    }

    @Test
    fun rowInsertedUpdatedReadByIdAndDeleted() = runBlocking {
        val dao = repository.dao
        val content = Content(id = "/Movies/a.mp4", title = "a.mp4", path = "/Movies/a.mp4", duration = 60000L)
        // updateContent both inserts the new row here and overwrites it below; delete later
        // reports exactly one removed row, so the second call replaced the row rather than adding
        // another.
        repository.updateContent(content)
        assertEquals(content, dao.getById(content.id))

        content.timeDisplayed = 15000L
        repository.updateContent(content)
        assertEquals(15000L, dao.getById(content.id)!!.timeDisplayed)

        assertEquals(1, dao.delete(content))
        assertNull(dao.getById(content.id))
    }

    @Test
    fun listsKeepTheirFiltersAndOrder() {
        val dao = repository.dao
        runBlocking {
            dao.insertAndReturnId(Content(id = "old", isFavorite = true, fileDate = 3, duration = 60000, timeDisplayed = 10000, dateDisplayed = 1))
            dao.insertAndReturnId(Content(id = "new", isFavorite = true, fileDate = 1, duration = 60000, timeDisplayed = 60000, dateDisplayed = 3))
            dao.insertAndReturnId(Content(id = "early", fileDate = 2, duration = 60000, timeDisplayed = 5000, dateDisplayed = 2))
            dao.insertAndReturnId(Content(id = "past", fileDate = 4, duration = 8000, timeDisplayed = 12000, dateDisplayed = 4))
        }
        // The order follows dateDisplayed from highest to lowest: past 4, new 3, early 2, old 1.
        // The next line follows fileDate the same way: past 4, old 3, early 2, new 1.
        assertEquals(listOf("past", "new", "early", "old"), ids(dao.getAllOrderByDateDisplayed()))
        assertEquals(listOf("past", "old", "early", "new"), ids(dao.getAllOrderByFileDate()))
        assertEquals(listOf("new", "old"), ids(dao.getFavorites()))
        // 10000 up to duration is resumable: 5000 is too early, 12000 lies past an 8000 duration.
        assertEquals(listOf("new", "old"), ids(dao.getResumable()))
    }

    /**
     * The observer is attached with no owner, so it stays active for the rest of the test. A null
     * rows means no value has been delivered yet, while an empty list would already end the wait.
     */
    private fun ids(list: LiveData<List<Content>>): List<String> {
        var rows: List<Content>? = null
        list.observeForever { rows = it }
        waitUntil { rows != null }
        return rows!!.map { it.id }
    }
}
