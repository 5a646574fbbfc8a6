package app.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of fragment_videos.
 */
class VideosBinding(
    val root: FrameLayout,
    val rvFolders: RecyclerView,
    val rvVideos: RecyclerView,
    val emptyView: TextView,
    val rvContinueWatching: RecyclerView
)
