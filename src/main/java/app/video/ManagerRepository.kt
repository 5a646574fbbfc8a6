package app.video

import app.media.ContentDao
import app.model.Content
import com.drabenor.apps.videoplayerprime.VideoPlayerPrimeApp
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import l1.d0_2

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
                // Changing this file name would open a different database file.
                val builder = d0_2.a(context.applicationContext, ContentsDatabase::class.java, "db_pelisvideos_plus_app")
                builder.h = false
                builder.i = true
                ContentsDatabase.instance = builder.b()
            }
        }
        val db = ContentsDatabase.instance!!
        dao = db.contentDao()
    }

    /**
     * Inserts when no row has content.id, otherwise overwrites the existing row.
     */
    suspend fun updateContent(content: Content) {
        if (dao.findById(content.id) == null) {
            dao.insert(content)
        } else {
            dao.update(*arrayOf(content))
        }
    }
}
