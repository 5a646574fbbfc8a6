/*
 * Builds the list of folders holding .mp4 videos in external MediaStore, one Folder per distinct
 * bucket display name, each with its number of .mp4 rows. Rows are walked newest DATE_TAKEN first,
 * so a folder's path comes from its newest video. Bucket names are gathered in a second list
 * during the scan and counted per folder afterwards.
 */
package app.video

import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import app.model.Folder
import com.drabenor.apps.videoplayerprime.VideoPlayerPrimeApp

object VideoFoldersFetcher {
    fun fetch(): ArrayList<Folder> {
        val folders = arrayListOf<Folder>()
        // A default Folder sits at index 0 during the scan and is removed before counting.
        folders.add(Folder())
        val arrayList2 = ArrayList<String>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val strArr = arrayOf("title", MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
        val cursor: Cursor = VideoPlayerPrimeApp.app.applicationContext.contentResolver.query(uri, strArr, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC")!!
        val columnIndexOrThrow = cursor.getColumnIndexOrThrow("title")
        val columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        while (cursor.moveToNext()) {
            val absolutePath = cursor.getString(columnIndexOrThrow2)
            // Logs every row's path at error level, .mp4 or not.
            Log.e("absolutePath", absolutePath)
            val string = cursor.getString(columnIndexOrThrow3)
            val string2 = cursor.getString(columnIndexOrThrow)
            if (absolutePath.endsWith(".mp4")) {
                // The path drops the file name, e.g. /sdcard/Movies/clip.mp4 with any title gives
                // /sdcard/Movies/.
                val folder = Folder(name = string, tag = string, path = absolutePath.substringBeforeLast('/') + "/")
                // Each .mp4 row records its bucket name, so repeats give the count, e.g. rows A,
                // A, B yield A with 2 and B with 1.
                arrayList2.add(string)
                var z = true
                // A folder is added only if no earlier entry has the same name, so buckets sharing
                // a name but lying at different paths merge into the first one seen.
                folders.forEach {
                    if (string == it.name) {
                        z = false
                    }
                }
                if (z) {
                    folders.add(folder)
                }
            }
        }


        folders.removeAt(0)

        folders.forEach { folder ->
            var count = 0
            // Counting compares every folder with every recorded name, so the cost is folders
            // times .mp4 rows.
            arrayList2.forEach { name ->
                if (folder.name == name) {
                    count++
                }
            }
            folder.totalVideos = count
        }
        cursor.close()
        return folders
    }
}
