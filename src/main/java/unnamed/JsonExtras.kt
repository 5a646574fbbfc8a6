/*
 * Moves model objects through intent extras and fragment argument bundles as Gson JSON strings.
 * The put methods serialize with toJson2 under a key, and the matching read methods fetch that
 * key, use "{}" when it is absent, and parse with fromJson. It also looks up a named string
 * resource in a chosen package and maps a value to its partner in parallel arrays.
 */
package unnamed

import com.google.gson.Gson
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.JsonIOException
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringWriter
import java.util.Objects

object JsonExtras {

    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>?): T {
        // Any parse failure falls back to parsing "{}", so a bad string gives an instance with
        // default fields instead of an exception.
        return try {
            Gson().fromJson(json, type)
        } catch (ex: Exception) {
            Gson().fromJson("{}", type)
        }
    }

    fun <T> fromActivityIntent(activity: Activity, type: Class<T>?): T {
        // The class name is the key putIntoIntent writes; no EXTRA method is consulted on this
        // path.
        val json = activity.getIntent().getStringExtra(type!!.name) ?: "{}"
        return fromJson(json, type)
    }

    fun <T> fromFragmentArguments(fragment: Fragment, type: Class<T>?): T {
        val key = extraKey(type)
        // The default covers a missing key, and the elvis covers a fragment with no arguments at
        // all.
        val json = fragment.arguments?.getString(key, "{}") ?: "{}"
        return fromJson(json, type)
    }

    // Uses the value of a static "EXTRA" method as the key if present, else the class name
    fun <T> extraKey(type: Class<T>?): String {
        val methods = type!!.getMethods()
        for (method in methods) {
            val methodName = method.name
            // The match is case-sensitive and may appear anywhere in the name; the call passes no
            // receiver and no arguments, so the method must be static and take no parameters.
            if (methodName.contains("EXTRA", false)) {
                return method.invoke(null).toString()
            }
        }
        return type!!.name
    }

    @JvmStatic
    fun putIntoIntent(intent: Intent, model: Any) {
        intent.putExtra(model.javaClass.name, toJson2(model))
    }

    fun putIntoArguments(fragment: Fragment, model: Any) {
        // Reusing the existing bundle keeps any other arguments already stored on the fragment.
        var args = fragment.arguments
        if (args == null) args = Bundle()
        args.putString(extraKey(model.javaClass), toJson2(model))
        fragment.setArguments(args)
    }

    fun toJson2(obj: Any): String {
        val gson = Gson()
        val clazz = obj.javaClass
        val out = StringWriter()

        try {
            val writer = JsonWriter(out)
            // With this off, null fields are left out of the JSON, not written as null.
            writer.serializeNulls = false
            gson.toJson(obj, clazz, writer)
        } catch (e: IOException) {
            throw JsonIOException(e)
        }

        return out.toString()
    }

    fun googleAppId(context: Context, defaultValue: String?, googleAppId: String?): String? {
        Objects.requireNonNull(context, "null reference")
        // Uses googleAppId as the package to search, or the context's own package when it is null
        // or empty.
        return resourceString(
            "google_app_id",
            context.getResources(),
            if ((TextUtils.isEmpty(googleAppId))) {
                context.packageName
            } else {
                googleAppId
            })
    }

    // The named string resource of the given package, or null when the package has none.
    private fun resourceString(name: String, resources: Resources, packageName: String?): String? {
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id == 0) null else resources.getString(id)
    }

    /**
     * Returns the value paired with the first matching key, where null matches only a null key,
     * and checks just the first min(keys.size, values.size) pairs. For example, value "b", keys
     * [null, "b"] and values ["x", "y"] give "y"; no match gives null.
     */
    fun lookupValue(value: String?, keys: Array<String?>, values: Array<String>): String? {
        val min: Int = Math.min(keys.size, values.size)
        for (i in 0..<min) {
            val keyInput = keys[i]
            if (value == null && keyInput == null
                || (value != null && value == keyInput)
            ) {
                return values[i]
            }
        }
        return null
    }
}

// Imported on its own by the dialogs; the same read as JsonExtras.fromFragmentArguments.
fun <T> fromFragmentArguments(fragment: Fragment, type: Class<T>?): T = JsonExtras.fromFragmentArguments(fragment, type)
