/*
 * Holds the item being cast: ids, URI, title, thumbnail, duration and current playback time,
 * mapped by Gson under the same names.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2

data class ContentCastCurrent(
    @b_2("id") val id: String = String(),
    @b_2("videoId") val videoId: String = String(),
    @b_2("duration") var duration: Long = 0L,
    @b_2("title") val title: String = "",
    @b_2("videoUri") val videoUri: String = "",
    @b_2("thumbnail") val thumbnail: String = "",
    @b_2("currentTime") val currentTime: Long = 0L
)
