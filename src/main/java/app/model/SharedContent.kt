/*
 * Gson-mapped record for one shared video: titles, thumbnail, video URL, provider, download id and
 * cast and download flags.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each JSON key is fixed by its annotation, so renaming a property keeps its key; relaseYear reads
 * the lowercase "relaseyear".
 */
data class SharedContent(
    @b_2(value = "id")
    val id: String = "",
    @b_2(value = "downloadID")
    var downloadID: Long = 0,
    @b_2(value = "title")
    val title: String = "",
    @b_2(value = "subTitle")
    val subTitle: String = "",
    @b_2(value = "relaseyear")
    val relaseYear: String = "",
    @b_2(value = "thumbnail")
    var thumbnail: String = "",
    @b_2(value = "canDownloadVideo")
    var canDownloadVideo: Boolean = false,
    @b_2(value = "isCast")
    var isCast: Boolean = false,
    @b_2(value = "timeDisplayed")
    val timeDisplayed: Int = 0,
    @b_2(value = "videoURL")
    var videoURL: String = "",
    @b_2(value = "proveedor")
    var proveedor: String = ""
)
