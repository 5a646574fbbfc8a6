/*
 * Describes one media item (video flag, folder, size, duration, display times), mapped to and from
 * JSON by Gson under names equal to the property names. Every parameter has a default, so Kotlin
 * also emits a no-argument constructor.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2

data class Content(
    @b_2("id") var id: String = "",
    @b_2("title") var title: String = "",
    @b_2("description") var description: String = "",
    @b_2("thumbnail") val thumbnail: String = "",
    @b_2("path") var path: String = "",
    @b_2("folderName") var folderName: String = "",
    @b_2("isVideo") var isVideo: Boolean = false,
    @b_2("isFavorite") var isFavorite: Boolean = false,
    @b_2("fileDate") val fileDate: Long = 0L,
    @b_2("fileSize") var fileSize: Long = 0L,
    @b_2("duration") var duration: Long = 0L,
    @b_2("timeDisplayed") var timeDisplayed: Long = 0L,
    @b_2("dateDisplayed") var dateDisplayed: Long = 0L
){
    companion object {
        const val TABLE_NAME: String = "content"
    }
}
