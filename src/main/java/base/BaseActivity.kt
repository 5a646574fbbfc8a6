package base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.model.AppPreferences

/**
 * Base of the player screen: the app preferences (AdFrequency) and a loading indicator laid over
 * the content view.
 */
open class BaseActivity : AppCompatActivity() {
    val appPreferences: AppPreferences = AppPreferences()

    private var loadingView: ProgressBar? = null

    /**
     * Adds the hidden indicator on top of the content; call it after setContentView.
     */
    fun initLoading() {
        val progressBar = ProgressBar(this)
        progressBar.visibility = View.GONE
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        findViewById<FrameLayout>(android.R.id.content).addView(progressBar, params)
        loadingView = progressBar
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }
}
