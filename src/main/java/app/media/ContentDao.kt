/*
 * Contract for the content table. The list reads return LiveData for callers to observe, while
 * single lookups and writes are suspend calls that run inside a coroutine.
 */
package app.media

import androidx.lifecycle.LiveData
import app.model.Content

/**
 * Reads and writes the content table; ContentDaoImpl holds the queries.
 */
interface ContentDao {
    suspend fun insertAndReturnId(content: Content): Long

    fun getAllOrderByDateDisplayed(): LiveData<List<Content>>

    fun getAllOrderByFileDate(): LiveData<List<Content>>

    /**
     * Null when no row has that id.
     */
    suspend fun getById(id: String): Content?

    fun getFavorites(): LiveData<List<Content>>

    fun getResumable(): LiveData<List<Content>>

    suspend fun update(vararg content: Content)

    suspend fun delete(vararg content: Content): Int
}
