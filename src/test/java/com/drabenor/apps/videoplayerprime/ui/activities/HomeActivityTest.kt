/*
 * Drives the home activity through its main flows: the storage permission request and its denial
 * screen, the back key before access, and the all-files access dialog. It also covers the three
 * navigation tabs and their titles, the download-complete broadcast, and picking a video through
 * the chooser on to the retrieve step and the player. Each test starts from a cleared database and
 * repository and the registered media provider, and grants permissions through the application
 * shadow where it needs them. Results arrive on the main looper, so idle() runs it after an action
 * before screens, toasts or started intents are checked.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.model.Content
import app.model.ContentCastCurrent
import app.model.SharedContent
import app.storage.JsonStore
import app.ui.screens.GenericInfoFragment
import app.ui.screens.HomeFragment
import app.ui.screens.SettingsFragment
import app.ui.screens.VideosFragment
import app.video.ManagerRepository
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.databases.ContentsDatabase
import com.drabenor.apps.videoplayerprime.registerMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import unnamed.JsonExtras
import java.io.File

/** The home screen's permission flow, dialog, tabs, download receiver and pick-a-video. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabaseAndMediaStore() {
        ContentsDatabase.instance = null
        ManagerRepository.instance = null
        registerMediaStore()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns whatever fragment sits in the container, so tests identify the current screen by its
     * class.
     */
    private fun HomeActivity.screen() = supportFragmentManager.findFragmentById(R.id.containerFragment)

    @Test
    fun deniedStorageShowsThePermissionScreenWhoseButtonAsksAgain() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // With no permission granted, setup alone makes the activity request read access under its
        // own request code.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(HomeActivity.MUTE_PERMISSION, request.requestCode)
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions.single())

        // The callback is invoked directly to play the user's answer to the request.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Permiso denegado", ShadowToast.getTextOfLatestToast())
        home.findViewById<View>(R.id.btnRequest).performClick()
        // A different request object proves the button asked again, not merely that some request
        // exists.
        assertNotSame(request, shadowOf(home).lastRequestedPermission)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The shadow grant above comes first, so any permission check the activity makes on this
        // result also sees access granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(home.screen() is HomeFragment)
        assertEquals("Inicio", home.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun backFinishesAHomeOpenedBeforeStorageAccess() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Down and up are both sent so the key counts as a complete back press.
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(home.isFinishing)
    }

    @Test
    fun allFilesDialogTabsDownloadReceiverAndPickAVideo() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        assertTrue(home.screen() is HomeFragment)

        // With read access granted, the activity opens the all-files dialog on start, and the test
        // finds it by tag.
        val dialog = home.supportFragmentManager.findFragmentByTag("ShowGenericInfoFragment") as GenericInfoFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_next).performClick()
        idle()
        val settings = shadowOf(home).nextStartedActivity
        // The button leads to the settings page for this package's all-files access, with the
        // package passed as a package: URI.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)

        // Tabs are visited videos, settings, then home, so every click changes both the screen and
        // the title.
        for ((item, screen, title) in listOf(
            Triple(R.id.navigation_videos, VideosFragment::class.java, "Videos"),
            Triple(R.id.navigation_settings, SettingsFragment::class.java, "Ajustes"),
            Triple(R.id.navigation_home, HomeFragment::class.java, "Inicio"))) {
            home.findViewById<View>(item).performClick()
            idle()
            assertEquals(screen, home.screen()!!.javaClass)
            assertEquals(title, home.findViewById<TextView>(R.id.tvTitle).text)
        }

        // The download the player recorded completes; a second broadcast for it finds nothing stored.
        JsonStore.putIntoIntent(home, SharedContent(downloadID = 7))
        // The broadcast's download id 7 matches the stored one, which is what produces the success
        // toast.
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L))
        idle()
        assertEquals("El video se descargo exitosamente", ShadowToast.getTextOfLatestToast())
        // Equality with a default SharedContent shows the stored download id was cleared once
        // handled.
        assertEquals(SharedContent(), JsonStore.fromIntent(home, SharedContent::class.java))

        val clip = File(android.os.Environment.getExternalStorageDirectory(), "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeText("clip") }
        // The metadata shadow reports 65000 for this path, the duration expected in the Content
        // the player receives below.
        ShadowMediaMetadataRetriever.addMetadata(clip.absolutePath, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        home.findViewById<View>(R.id.fab).performClick()
        val chooser = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val picked = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")
        // The chooser's result is handed back as if a video had been picked, which starts the
        // retrieve activity.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        val retrieve = shadowOf(home).nextStartedActivity
        assertEquals(RetrieveActivity::class.java.name, retrieve.component!!.className)
        // Only videoUri is set on the value passed on; every other field stays at its default.
        assertEquals(ContentCastCurrent(videoUri = picked.toString()), JsonExtras.fromJson(retrieve.getStringExtra(ContentCastCurrent::class.java.name)!!, ContentCastCurrent::class.java))

        val retrieving = Robolectric.buildActivity(RetrieveActivity::class.java, retrieve).setup().get()
        // The retrieve activity finishes during setup after starting the player.
        assertTrue(retrieving.isFinishing)
        val player = shadowOf(retrieving).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        // The title is the file name without its extension, and the picked URI string serves as
        // both id and path.
        assertEquals(Content(id = picked.toString(), title = "clip", path = picked.toString(), duration = 65000),
            JsonExtras.fromJson(player.getStringExtra(Content::class.java.name)!!, Content::class.java))
    }
}
