/*
 * Holds a folder's name, tag, path and video count, which defaults to one.
 */
package app.model

data class Folder(
    var totalVideos: Int = 1,
    val name: String = "",
    val tag: String = "",
    var path: String = "",
)
