/*
 * Gives access to stored Content through the Room DAO, building the shared ContentsDatabase when a
 * repository is created and none exists yet. source exposes the DAO's LiveData list, and
 * updateContent inserts or updates a single item keyed by id.
 */
package app.video

import androidx.lifecycle.LiveData
import app.media.ContentDao
import app.model.Content
import com.drabenor.apps.videoplayerprime.VideoPlayerPrimeApp
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import androidx.room.Room

class ManagerRepository {
    val dao: ContentDao

    companion object {
        @Volatile
        var instance: ManagerRepository? = null
    }

    init {
        val context = VideoPlayerPrimeApp.app.applicationContext
        // Builds the shared database on first use
        if (ContentsDatabase.instance == null) {
            synchronized(ContentsDatabase) {
                val builder = Room.databaseBuilder(context.applicationContext, ContentsDatabase::class.java, "db_pelisvideos_plus_app")
                // When no migration path exists, Room drops and recreates the tables, losing
                // stored content.
                builder.fallbackToDestructiveMigration()
                ContentsDatabase.instance = builder.build()
            }
        }
        val db = ContentsDatabase.instance!!
        // dao must be set here because source, declared below this block, is initialised from it
        // afterwards.
        dao = db.getContentDao()
    }

    /**
     * The stored content list, newest displayed first.
     */
    val source: LiveData<List<Content>> = dao.getAllOrderByDateDisplayed()

    suspend fun updateContent(content: Content) {
        // Looks the id up first, so an existing row is updated rather than inserted a second time.
        if (dao.getById(content.id) == null) {
            dao.insertAndReturnId(content)
        } else {
            dao.update(*arrayOf(content))
        }
    }
}
