/*
 * Provides the polling helper the tests use to wait for asynchronous results. It alternates
 * running the main looper with checking the condition and sleeping briefly, and fails once a
 * wall-clock deadline passes.
 */
package com.drabenor.apps.videoplayerprime

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [cond] holds (background work such as Lottie parsing or Dispatchers.Default).
 * [stepMs] moves the virtual clock on each round, for loopers that wait on it (ExoPlayer's playback thread).
 */
fun waitUntil(timeoutMs: Long = 20000, stepMs: Long = 0, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // With the default stepMs of 0, only tasks already due run and the virtual clock stays
        // put.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (cond()) return
        check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
        Thread.sleep(10)
    }
}
