/*
 * Shows the splash screen and, after 3000 ms on the main looper, runs TaskRunner with this
 * activity; onDestroy clears every pending callback on that handler, so the task never runs after
 * the activity is destroyed.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.compat.LegacyActivity
import app.tasks.TaskRunner

class SplashScreenActivity : LegacyActivity() {
    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            TaskRunner(
                this@SplashScreenActivity
            ), 3000
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Read by the splash's routing task in TaskRunner.
         */
        const val REQUEST_CODE = 0
    }
}
