package com.drabenor.apps.videoplayerprime.databases

import l1.f0_2
import app.media.ContentDao

/**
 * The app's Room database with its one DAO; ManagerRepository builds it once into instance.
 */
abstract class ContentsDatabase : f0_2() {
    abstract fun getContentDao(): ContentDao

    companion object {
        @Volatile
        var instance: ContentsDatabase? = null
    }
}
