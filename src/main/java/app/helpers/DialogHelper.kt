/*
 * Logs an analytics event named by a string resource, with no parameters.
 */
package app.helpers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object DialogHelper {
    /**
     * Logs the analytics event whose name is the string stringId.
     */
    fun logEvent(context: Context, stringId: Int) {
        // The analytics instance is fetched on every call; none is held here.
        FirebaseAnalytics.getInstance(context).logEvent(context.getString(stringId), null)
    }
}
