/*
 * Callable action that, on Android 11 (API level R) or newer, builds the settings intent for
 * granting this app all-files access and hands it to the activity's permissionResultLauncher; on
 * older versions, invoking it does nothing.
 */
package app.handlers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity

class AllFilesAccessAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.permissionResultLauncher.launch(intent, null)
        }
    }
}
