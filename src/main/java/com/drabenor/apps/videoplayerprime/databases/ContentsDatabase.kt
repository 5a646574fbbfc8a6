package com.drabenor.apps.videoplayerprime.databases

import androidx.room.RoomDatabase
import app.media.ContentDao

/**
 * The app's Room database with its one DAO; ManagerRepository builds it once into instance.
 */
abstract class ContentsDatabase : RoomDatabase() {
    abstract fun getContentDao(): ContentDao

    companion object {
        @Volatile
        var instance: ContentsDatabase? = null
    }
}
