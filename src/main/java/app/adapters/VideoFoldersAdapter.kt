/*
 * Displays Folder entries as rows with the folder name, a video count and a bundled icon, and
 * passes the tapped Folder to onItemClick. Rows are inflated from item_videos_folder and filled
 * from the item at the holder's index; no file thumbnails are loaded. Reassigning items needs a
 * separate notify, as only clear calls notifyDataSetChanged.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Folder
import com.drabenor.apps.videoplayerprime.R

class VideoFoldersAdapter(private val onItemClick: (Folder) -> Unit) :
    RecyclerView.Adapter<VideoFoldersAdapter.VideoFoldersViewHolder>() {

    var items = listOf<Folder>()
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items = listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: VideoFoldersViewHolder, position: Int) {
        val model = items[holder.e()]
        holder.title.text = model.name
        // The count follows a bullet, so totalVideos 12 shows as "• 12 videos".
        holder.videoCounter.text = "\u2022 ${model.totalVideos} videos"

        // Case-sensitive match on the folder name: names containing "WhatsApp Status" get the
        // special-folder icon, and all others get the snippet-folder icon.
        val drawableId = when (model.name.contains("WhatsApp Status")) {
            true -> R.drawable.ic_baseline_folder_special_24
            false -> R.drawable.ic_baseline_snippet_folder_24
        }
        holder.folderImage.setImageDrawable(
            ContextCompat.getDrawable(holder.folderImage.context, drawableId)
        )

        holder.itemView.setOnClickListener {
            onItemClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFoldersViewHolder {
        with(LayoutInflater.from(parent.context)) {
            val view = inflate(R.layout.item_videos_folder, parent, false)
            return VideoFoldersViewHolder(view)
        }
    }

    inner class VideoFoldersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val videoCounter: TextView = view.findViewById(R.id.tvCounterVideo)
        val folderImage: ImageView = view.findViewById(R.id.imgFolder)
    }
}
