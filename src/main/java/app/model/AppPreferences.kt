/*
 * Holds app settings: ad frequency, app version and a version-check flag, all defaulted.
 */
package app.model

data class AppPreferences(
    val AdFrequency: Int = 3,
    val appVersion: String = "",
    val validateVersionApp: Boolean = true,
)
