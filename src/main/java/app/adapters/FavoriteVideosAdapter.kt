/*
 * Displays Content items as rows with a thumbnail, title, bulleted description and duration label,
 * and a tap on the row hands that Content to onItemClick. Rows are inflated from
 * item_video_favorite and filled from the item at the holder's index. Reassigning items does not
 * refresh the list; clear is the only member that calls notifyDataSetChanged.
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
import app.model.Content
import com.drabenor.apps.videoplayerprime.R
import java.io.File
import java.util.concurrent.TimeUnit
import com.bumptech.glide.Glide as b_2

class FavoriteVideosAdapter(private val onItemClick: (Content) -> Unit) :
    RecyclerView.Adapter<FavoriteVideosAdapter.FavoriteVideosViewHolder>() {

    var items = listOf<Content>()
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items = listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: FavoriteVideosViewHolder, position: Int) {
        val model = items[holder.e()]
        holder.title.text = model.title

        // The match is exact and case-sensitive: a description containing "WhatsApp Status" is
        // tinted color_whatsapp, while "whatsapp status" or any other text gets colorPrimary.
        val colorId = when (model.description.contains("WhatsApp Status")) {
            true -> R.color.color_whatsapp
            false -> R.color.colorPrimary
        }

        holder.description.setTextColor(ContextCompat.getColor(holder.description.context, colorId))
        // Prefixes a bullet and a space, so a description "Camera" shows as "• Camera".
        holder.description.text = "\u2022 ${model.description}"

        val minutes = TimeUnit.MILLISECONDS.toMinutes(model.duration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(model.duration) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(model.duration)
        )
        // Example: 61000 ms gives minutes 1 and the label "1 min", dropping the extra second;
        // 30000 ms gives minutes 0, seconds 30 and "0:30s".
        holder.fileTime.text = if (minutes <= 0) String.format("%d:%ds", minutes, seconds) else "$minutes min"

        with(b_2
            .with(holder.thumbnail.context)
            .k()
            .w(File(model.path))
        ) {
            v(holder.thumbnail)
        }

        holder.itemView.setOnClickListener {
            onItemClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteVideosViewHolder {
        with(LayoutInflater.from(parent.context)) {
            val view = inflate(R.layout.item_video_favorite, parent, false)
            return FavoriteVideosViewHolder(view)
        }
    }

    /**
     * Looks up each child view once when a row is inflated, so rebinding a recycled row reuses
     * these references.
     */
    inner class FavoriteVideosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val title: TextView = view.findViewById(R.id.tvTitle)
        val description: TextView = view.findViewById(R.id.tvDescription)
        val fileTime: TextView = view.findViewById(R.id.tvFileTime)
    }
}
