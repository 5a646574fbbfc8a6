package com.drabenor.apps.videoplayerprime.ui.activities

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import app.model.Content
import app.model.ContentCastCurrent
import unnamed.JsonExtras

/**
 * Takes the video picked on the home screen, reads its title and duration, and opens the player
 * with it.
 */
class RetrieveActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picked = JsonExtras.fromActivityIntent(this, ContentCastCurrent::class.java)
        var videoData = picked
        contentResolver.query(
            Uri.parse(picked.videoUri),
            arrayOf(MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                videoData = picked.copy(
                    title = cursor.getString(0) ?: picked.title,
                    duration = cursor.getLong(1)
                )
            }
        }
        VideoPlayerActivity.start(
            this,
            Content(
                id = videoData.videoUri,
                title = videoData.title,
                path = videoData.videoUri,
                duration = videoData.duration
            )
        )
        finish()
    }
}
