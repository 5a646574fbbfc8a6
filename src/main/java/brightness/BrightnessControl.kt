package brightness

import android.app.Activity

/**
 * Screen brightness of one activity's window. brightnessLevel is the 0..30 step the player shows
 * and stores; -1 means no level chosen yet.
 */
class BrightnessControl(private val activity: Activity) {
    var brightnessLevel: Int = -1

    /**
     * Sets the window's brightness, 0..1 (overrides the system brightness while the window shows).
     */
    fun setScreenBrightness(brightness: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
    }
}
