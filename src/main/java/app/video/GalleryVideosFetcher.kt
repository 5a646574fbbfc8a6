/*
 * Reads every video row from external MediaStore, newest DATE_TAKEN first, and returns one Content
 * per row whose file path ends in .mp4. The path serves as both id and path, and the bucket
 * display name fills both folderName and description. The query result is force-unwrapped, so a
 * null cursor throws before any row is read.
 */
package app.video

import android.database.Cursor
import android.provider.MediaStore
import app.model.Content
import com.drabenor.apps.videoplayerprime.VideoPlayerPrimeApp

object GalleryVideosFetcher {
    fun fetch(): ArrayList<Content> {
        val arrayList = ArrayList<Content>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf("title", MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)

        val cursor: Cursor = VideoPlayerPrimeApp.app.applicationContext.contentResolver.query(uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC")!!
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val titleColumn = cursor.getColumnIndexOrThrow("title")
        val bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

        val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
        val fileSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)

        while (cursor.moveToNext()) {
            val path = cursor.getString(dataColumn)
            val bucketDisplayName = cursor.getString(bucketDisplayNameColumn)
            val title = cursor.getString(titleColumn)
            val bucketDisplayName3 =
                cursor.getString(bucketDisplayNameColumn)

            // The .mp4 check is case-sensitive, so clip.MP4 is left out.
            val content = Content(
                id = path,
                title = title,
                description = bucketDisplayName3,
                path = path,
                folderName = bucketDisplayName,
                isVideo = path.endsWith(".mp4")
            )

            if (content.isVideo) {
                // Duration and size are read only for kept rows, as raw longs with no unit
                // conversion.
                content.duration = cursor.getLong(durationColumn)
                content.fileSize = cursor.getLong(fileSizeColumn)
                arrayList.add(content)
            }
        }
        // The cursor is closed after the last row; the returned list holds no reference to it.
        cursor.close()
        return arrayList
    }
}
