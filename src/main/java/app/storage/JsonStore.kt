/*
 * Per-class persistence. fromIntent reads the JSON stored under the class name, and putIntoIntent
 * overwrites it, so saving a second object of the same class replaces the first.
 */
package app.storage

import android.content.Context
import unnamed.JsonExtras

/**
 * Keeps one object of each class as JSON in the app's shared preferences, keyed by the class
 * name; a class with nothing stored reads back as its defaults.
 */
object JsonStore {
    private const val FILE_NAME = "json_store"

    fun <T> fromIntent(context: Context, type: Class<T>): T {
        // "{}" is the fallback both for a missing key and for a null stored value.
        val json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(type.name, "{}") ?: "{}"
        return JsonExtras.fromJson(json, type)
    }

    fun putIntoIntent(context: Context, model: Any) {
        // apply writes to disk in the background, but a read made right after it already sees the
        // new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putString(model.javaClass.name, JsonExtras.toJson2(model))
            .apply()
    }
}
