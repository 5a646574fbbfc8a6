/*
 * Robolectric tests that start SplashScreenActivity with different intents, let three seconds of
 * main-looper time pass, and check which activity it started and what SharedContent it passed on.
 * route() runs the start, wait and capture cycle, and asserts that the splash finishes. encode()
 * builds the encrypted "data" extra the way a sending app would. target() and shared() read back
 * the started intent's class and its SharedContent, which arrives as JSON in a string extra.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import app.model.SharedContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsonExtras
import java.security.MessageDigest
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The splash routes what it is started with, 3 s later, and finishes. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the splash with [intent], waits its 3 s and returns the intent of what it started. */
    private fun route(intent: Intent): Intent {
        // setClass overwrites any component, so both bare intents and ACTION_VIEW intents reach
        // the splash; setup() takes it through create, start and resume.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent.setClass(app, SplashScreenActivity::class.java)).setup().get()
        // Runs the main-looper tasks due within the next three seconds, so the delayed routing
        // fires; with less time the splash would not yet be finishing and no started intent would
        // be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /** The sending app's side of the payload: AES/ECB/PKCS5 under SHA-256(key)[0, 16), in Base64. */
    private fun encode(json: String, key: String = "DECRYPTION_KEY_PLACEHOLDER"): String {
        // SHA-256 gives 32 bytes and copyOf(16) keeps the first 16, an AES-128 key; any other key
        // gives a payload that does not decode, as the wrong-key case shows.
        val secret = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).copyOf(16), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, secret) }
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
        // inserts.
        return Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
    }

    private fun Intent.target() = Class.forName(component!!.className)

    /**
     * The SharedContent arrives as a JSON string under its class's full name; a missing extra
     * fails the test on !!.
     */
    private fun Intent.shared() = JsonExtras.fromJson(getStringExtra(SharedContent::class.java.name)!!, SharedContent::class.java)

    @Test
    fun dataPayloadOpensThePlayerOrHomeForCast() {
        val json = """{"id":"7","title":"Peli","videoURL":"","thumbnail":"https://host/p.mp4"}"""
        val player = route(Intent().putExtra("canDownloadVideo", true).putExtra("data", encode(json)))
        assertEquals(VideoPlayerActivity::class.java, player.target())
        // The JSON has an empty videoURL and the link in thumbnail, so the routed content has the
        // link moved into videoURL and thumbnail set to "none"; canDownloadVideo comes from the
        // intent extra, not from the payload.
        assertEquals(SharedContent(id = "7", title = "Peli", videoURL = "https://host/p.mp4", thumbnail = "none", canDownloadVideo = true), player.shared())

        // With isCast set, the same payload goes to Home instead of the player and carries isCast
        // in its SharedContent.
        val cast = route(Intent().putExtra("isCast", true).putExtra("data", encode(json)))
        assertEquals(HomeActivity::class.java, cast.target())
        assertTrue(cast.shared().isCast)

        // Sent under another key, the payload does not decode, and Home opens with empty content.
        val wrongKey = route(Intent().putExtra("canDownloadVideo", true).putExtra("data", encode(json, "another key")))
        assertEquals(HomeActivity::class.java, wrongKey.target())
        assertEquals(SharedContent(), wrongKey.shared())
    }

    @Test
    fun videoUrlOpensThePlayerTitledFromItsFileNameAnythingElseHome() {
        val url = "https://host/videos/my_clip.mkv"
        val player = route(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/x-matroska"))
        assertEquals(VideoPlayerActivity::class.java, player.target())
        // The title is the link's last path segment with its first letter upper-cased, so
        // my_clip.mkv gives My_clip.mkv; videoURL is the whole link.
        assertEquals(SharedContent(title = "My_clip.mkv", canDownloadVideo = true, videoURL = url), player.shared())

        assertEquals(HomeActivity::class.java, route(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/a.mov"), "video/quicktime")).target())
        assertEquals(HomeActivity::class.java, route(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/a.mp4"), "image/png")).target())
    }

    @Test
    fun anotherAppsVideoLinkResolvesToTheSplash() {
        val link = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://host/videos/clip.mkv"), "video/mp4")
        // The resolution uses the app's manifest: exactly one activity, the splash, answers
        // another app's video link.
        assertEquals(listOf(SplashScreenActivity::class.java.name), app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name })
    }
}
