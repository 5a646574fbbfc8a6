package media

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.ParamsForDialog
import app.ui.screens.GenericInfoFragment
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import unnamed.JsonExtras

/**
 * True when the app may read the videos on the device's storage.
 */
fun hasStorageAccess(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

/**
 * Asks for storage access; the answer comes back to the activity's onRequestPermissionsResult
 * under HomeActivity.MUTE_PERMISSION.
 */
fun requestStoragePermission(activity: Activity) {
    ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        HomeActivity.MUTE_PERMISSION
    )
}

/**
 * Shows the message and the animation in a GenericInfoFragment whose button closes it.
 */
fun FragmentActivity.showErrorDialog(message: String, animation: Int) {
    val dialog = GenericInfoFragment()
    JsonExtras.putIntoArguments(dialog, ParamsForDialog(description = message, animationId = animation))
    dialog.show(supportFragmentManager, "ShowErrorDialog")
}

/**
 * Shows the fragment in place of the screen's content fragment.
 */
fun showErrorDialog(activity: FragmentActivity, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction()
        .replace(R.id.containerFragment, fragment)
        .commit()
}

/**
 * Hides the status and navigation bars; a swipe from the edge shows them for a moment.
 */
fun Activity.hideSystemBars() {
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())
}
