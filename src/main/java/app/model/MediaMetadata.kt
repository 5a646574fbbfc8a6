/*
 * Gson-mapped rotation and duration values; rotation defaults to 180, duration to zero.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2

data class MediaMetadata(
    @b_2("rotation")
    var rotation: Int = 180,
    @b_2("duration")
    var duration: Long = 0
)
