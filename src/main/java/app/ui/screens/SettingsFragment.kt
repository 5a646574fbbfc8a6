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
import app.preferences.PreferenceInflater
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabenor.apps.videoplayerprime.R

/**
 * Reacts to clicks on preference rows by key and to writes of the send-comments preference. The
 * change listener is registered at the end of onCreatePreferences and removed again in O().
 */
class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Returning true marks a click as handled. "pref_licences" is consumed with no action, and
     * unknown keys go to the superclass.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean =
        when (preference.A) {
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
        // Same listener registration as the one at the end of onCreatePreferences, so the two
        // calls stay paired.
        l0.g.k().unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Clearing the field to "" also fires a change, but only a non-empty comment is logged and
        // thanked.
        if (key == "pref_send_comments" && sharedPreferences.getString("pref_send_comments", "")!!.isNotEmpty()) {
            val bundle = Bundle().apply {
                putString("comments", sharedPreferences.getString("pref_send_comments", ""))
            }
            val context = f0()
            FirebaseAnalytics.getInstance(context).logEvent(context.getString(R.string.bt_send_comments), bundle)
            Toast.makeText(g(), D(R.string.gracias_por_ayudar_mejorar_la_app), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        // Fails fast when called before the manager exists instead of failing later on a null.
        val preferenceManager = this.l0 ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = l()
        // Set only while the hierarchy is inflated and attached, and reset to false right after.
        preferenceManager.e = true
        // Inflate the preference hierarchy from XML and attach it to the manager
        val inflater = PreferenceInflater(context, preferenceManager)
        val xml = context.resources.getXml(R.xml.app_preferences)
        // The parser is closed in finally, so it is released even if inflation throws. A root that
        // is not a PreferenceScreen fails the cast after closing.
        val rootScreen = (try {
            inflater.inflate(xml, null)
        } finally {
            xml.close()
        }) as PreferenceScreen
        var screen: Preference = rootScreen
        screen.r(preferenceManager)
        val editor = preferenceManager.d
        editor?.apply()
        preferenceManager.e = false
        // Any lookup result that is not a PreferenceScreen, null included, throws
        // IllegalArgumentException.
        if (rootKey != null) {
            val root = rootScreen.G(rootKey)
            if (root is PreferenceScreen) {
                screen = root
            } else {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }

        val preferenceScreen = screen as? PreferenceScreen
        val oldScreen = preferenceManager.g
        // Reference comparison, so passing the current screen again changes nothing. The previous
        // screen gets u() before it is replaced.
        if (preferenceScreen !== oldScreen) {
            oldScreen?.u()
            preferenceManager.g = preferenceScreen
            if (preferenceScreen != null) {
                this.n0 = true
                // The hasMessages check keeps at most one message 1 queued across repeated calls.
                if (this.o0 && !this.q0.hasMessages(1)) {
                    this.q0.obtainMessage(1).sendToTarget()
                }
            }
        }

        // Registered last, after the screen is attached.
        this.l0.g.k().registerOnSharedPreferenceChangeListener(this)
    }
}
