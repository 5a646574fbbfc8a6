package com.drabenor.apps.videoplayerprime.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.compat.LegacyActivity
import app.tasks.TaskRunner

class SplashScreenActivity : LegacyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = Handler(Looper.getMainLooper())
        // TaskRunner runs on the main thread after 3000 ms.
        handler.postDelayed(
            TaskRunner(
                this@SplashScreenActivity
            ), 3000
        )
    }

    companion object {
        /**
         * Read by the splash's routing task in TaskRunner.
         */
        const val REQUEST_CODE = 0
    }
}
