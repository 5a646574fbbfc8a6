package com.drabenor.apps.videoplayerprime

import android.app.Application

/**
 * The application; app gives the fetchers and the repository its context.
 */
class VideoPlayerPrimeApp : Application() {
    companion object {
        lateinit var app: VideoPlayerPrimeApp
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
