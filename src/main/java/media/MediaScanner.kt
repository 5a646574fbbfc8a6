package media

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/**
 * Asks the media scanner to index the files of [folder], so a copy saved there shows in the
 * gallery and in the video lists.
 */
class MediaScanner(context: Context, folder: File) {
    init {
        val paths = folder.listFiles()?.filter { it.isFile }?.map { it.absolutePath }
        if (!paths.isNullOrEmpty()) {
            MediaScannerConnection.scanFile(context, paths.toTypedArray(), null, null)
        }
    }
}
