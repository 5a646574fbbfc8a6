/*
 * Handles clicks on the settings screen by preference key, logging an event through DialogHelper
 * and then opening an external page or showing a toast. Changes to the stored comment text are
 * sent to Firebase Analytics. The fragment registers itself as a shared-preference listener in
 * onCreatePreferences and unregisters in O, so both calls must reach the same preferenceManager
 * preferences.
 */
package app.ui.screens

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.helpers.DialogHelper
import app.ui.base.BasePreferenceFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabenor.apps.videoplayerprime.R

class SettingsFragment : BasePreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Returning true marks the click as handled; pref_licences is consumed with no action, and
     * unmatched keys go to the base class.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean =
        when (preference.key) {
            "more_apps" -> {
                DialogHelper.logEvent(this.e0(), R.string.bt_sf_more_apps)
                e0().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/more-apps")))
                true
            }

            "pref_about" -> {
                Toast.makeText(this.f0(), D(R.string.version_app), Toast.LENGTH_SHORT).show()
                true
            }

            "pref_rating" -> {
                DialogHelper.logEvent(this.e0(), R.string.bt_sf_rate_app)
                // setPackage limits the intent to the store app package, so startActivity throws
                // ActivityNotFoundException on a device without that app.
                e0().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.vendor.apps.videoplayerprime")
                    )
                        .setPackage("com.android.vending")
                )
                true
            }

            "politics_use" -> {
                DialogHelper.logEvent(this.f0(), R.string.bt_policies_and_coditions)
                e0().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/inicio")))
                true
            }

            "pref_licences" -> true
            else -> super.onPreferenceTreeClick(preference)
        }

    override fun O() {
        super.O()
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Acts only on pref_send_comments and only when its stored text is non-empty, so clearing
        // the field logs nothing; a missing value reads as the empty default.
        if (key == "pref_send_comments" && sharedPreferences.getString("pref_send_comments", "")!!.isNotEmpty()) {
            val bundle = Bundle().apply {
                putString("comments", sharedPreferences.getString("pref_send_comments", ""))
            }
            val context = f0()
            // The event name comes from a string resource, and the comment text travels in the
            // bundle under the key comments.
            FirebaseAnalytics.getInstance(context).logEvent(context.getString(R.string.bt_send_comments), bundle)
            Toast.makeText(g(), D(R.string.gracias_por_ayudar_mejorar_la_app), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        // Inflate the preference hierarchy from XML and attach it to the manager
        setPreferencesFromResource(R.xml.app_preferences, rootKey)

        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }
}
