/*
 * Lists the .mp4 videos in external MediaStore whose bucket display name equals the folder name
 * given at construction, newest DATE_TAKEN first. The whole video table is queried and filtered
 * row by row, so the cost grows with all videos rather than just the folder's. Each Content uses
 * the path as its id and carries DATE_ADDED, read as a string, in its description.
 */
package app.video

import android.database.Cursor
import android.provider.MediaStore
import app.model.Content
import com.drabenor.apps.videoplayerprime.VideoPlayerPrimeApp

class VideosByFolderFetcher(private val folderName: String) {
    fun fetch(): ArrayList<Content> {
        val arrayList = ArrayList<Content>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.Media.DATE_ADDED,
            "title",
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA
        )

        val cursor: Cursor = VideoPlayerPrimeApp.app.applicationContext.contentResolver.query(
            uri,
            projection,
            null,
            null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )!!

        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val titleColumn = cursor.getColumnIndexOrThrow("title")
        val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
        val bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
        val fileSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)

        while (cursor.moveToNext()) {
            val path = cursor.getString(dataColumn)
            val bucketDisplayName = cursor.getString(bucketDisplayNameColumn)
            val contentDateAdded = cursor.getString(dateAddedColumn)
            val title = cursor.getString(titleColumn)
            // Here description holds the DATE_ADDED text, while the gallery list puts the bucket
            // name there.
            val content = Content(
                id = path,
                title = title,
                description = contentDateAdded,
                path = path,
                folderName = bucketDisplayName,
                isVideo = path.endsWith(".mp4"),
            )

            if (content.isVideo) {
                // Duration and size are read for every .mp4 row, before the folder check.
                content.duration = cursor.getLong(durationColumn)
                content.fileSize = cursor.getLong(fileSizeColumn)
                // Exact, case-sensitive match; a name matching no bucket yields an empty list.
                if (folderName == bucketDisplayName) {
                    arrayList.add(content)
                }
            }
        }
        cursor.close()
        return arrayList
    }
}
