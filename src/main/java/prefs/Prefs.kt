package prefs

import android.content.Context
import androidx.preference.PreferenceManager
import app.model.SharedContent
import app.storage.JsonStore

/**
 * The player's stored values: counters and levels as ints in the default preferences, and the
 * shared content of a download in JsonStore, where the home screen's receiver reads it back.
 */
object Prefs {
    fun getInt(context: Context, key: String, defaultValue: Int): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue)

    fun putInt(context: Context, key: String, value: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
    }

    fun saveContent(context: Context, sharedContent: SharedContent) {
        JsonStore.putIntoIntent(context, sharedContent)
    }
}
