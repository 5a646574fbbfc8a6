/*
 * Launches the app from its launcher intent, the way the device would. It grants storage
 * permissions, registers the media provider, builds the launch activity, advances the main looper
 * three seconds and follows the activity the launch screen starts. It then prints the visible view
 * tree and draws the root view into a bitmap saved as a PNG. Finally it checks that the activity
 * reached is the home screen with three navigation items. Both activity classes are read from
 * intents rather than named in the test, so the test follows whatever the app declares and starts.
 */
package com.drabenor.apps.videoplayerprime

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * "Starts the app" as the device would: the host's part only (storage permission granted as a user
 * would, the MediaStore stand-in registered), then the launcher activity, the splash's delay, and the
 * activity the app starts. Prints the screen's views and saves a PNG screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchAppTest {
    @Test
    fun launcherEndsOnHomeWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        registerMediaStore()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splashClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(splashClass, launch).setup().visible().get()
        // This advances the virtual clock three seconds and runs tasks delayed up to that point,
        // after which the launch screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)

        // This is the intent the launch screen started; its component names the class built next.
        val next = shadowOf(splash).nextStartedActivity!!
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, next).setup().visible().get()
        // The real sleep gives background threads time to finish, and the single waitUntil round
        // then idles the main looper to deliver what they posted.
        Thread.sleep(300); waitUntil { true } // background loads and Lottie parsing
        val root = activity.window.decorView
        dump(root, 0)
        // visible() gives the root a measured layout. A zero width or height would make
        // createBitmap throw.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The screenshot.dir system property chooses the directory, falling back to
        // target/screenshots under the working directory. The file is named after the activity
        // class.
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), "${cls.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} (${bmp.width}x${bmp.height})")

        assertEquals(HomeActivity::class.java, cls)
        assertEquals(3, activity.findViewById<BottomNavigationView>(R.id.navView).menu.size())
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with its class, resource
     * entry name, size and any non-empty text. A view that is not visible is skipped together with
     * its whole subtree.
     */
    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Ids that are positive but have no resource entry make getResourceEntryName throw, so
        // runCatching drops the name instead of failing the dump.
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + " ${v.width}x${v.height}" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
