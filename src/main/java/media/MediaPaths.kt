package media

import android.os.Environment
import java.io.File

/**
 * Folders on the shared storage: the WhatsApp statuses the app lists, and the app's own folder
 * where saved copies go.
 */
object MediaPaths {
    val statusesDir: File
        get() = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")

    val appFolderPath: String
        get() = File(Environment.getExternalStorageDirectory(), "Video Player").absolutePath
}
