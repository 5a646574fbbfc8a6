/*
 * Shows a list of Content items as rows with a title, a formatted file size, a duration text and a
 * thumbnail loaded from the item's file path. Data comes in through videos or its alias items and
 * is read at bind time, so a caller that replaces the list must then notify the adapter;
 * clearVideos and clear do both steps. Tapping either a row or its play button reports that row's
 * item through onVideoClick.
 */
package app.adapters

import android.app.Activity
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Content
import com.drabenor.apps.videoplayerprime.R
import java.io.File
import java.util.concurrent.TimeUnit
import com.bumptech.glide.Glide

class VideoListAdapter(
    activity: Activity,
    val onVideoClick: (Content) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * getItemCount and onBindViewHolder read this list directly, so assigning it alone does not
     * redraw any rows.
     */
    var videos: List<Content> = listOf()

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(inflater.inflate(R.layout.item_video_style_2, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideoViewHolder
        videos[holder.adapterPosition].apply {
            holder.titleView.text = title
            holder.descriptionView.text = "• ${Formatter.formatShortFileSize(holder.descriptionView.context, fileSize)}"
            // Minutes are whole minutes and seconds are the remainder. For example, 45000 ms gives
            // 0 and 45, shown as "0:45s", while 125000 ms gives 2 and 5, shown as "2 min" because
            // the seconds are dropped once a full minute is reached. Seconds are not zero-padded,
            // so 5000 ms shows "0:5s".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        duration
                    )
                )
            holder.durationView.text = if(minutes <= 0) {
                "%d:%ds".format(
                    minutes, seconds
                )
            }else{
                "$minutes min"
            }
            Glide.with(holder.thumbnail.context).asBitmap().load(File(path)).into(holder.thumbnail)
            // New listeners are made on every bind and hold the item bound now, so a recycled row
            // reports its current item; both targets invoke the same callback.
            holder.playButton.setOnClickListener(PlayButtonClickListener(this@VideoListAdapter, this))
            holder.itemView.setOnClickListener(ItemClickListener(this@VideoListAdapter, this))
        }
    }

    class PlayButtonClickListener(private val adapter: VideoListAdapter, private val content: Content) : View.OnClickListener {
        override fun onClick(view: View) {
            adapter.onVideoClick(content)
        }
    }

    private class ItemClickListener(private val adapter: VideoListAdapter, private val content: Content) : View.OnClickListener {
        override fun onClick(view: View) {
            adapter.onVideoClick(content)
        }
    }

    fun clearVideos() {
        videos = listOf()
        notifyDataSetChanged()
    }

    /**
     * The list under the name the videos tab's observer uses.
     */
    var items: List<Content>
        get() = videos
        set(value) {
            // Unlike clearVideos, this setter does not notify the adapter, so callers follow it
            // with notifyDataSetChanged.
            videos = value
        }

    fun clear() = clearVideos()

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val descriptionView: TextView = view.findViewById(R.id.tvDescription)
        val durationView: TextView = view.findViewById(R.id.tvFileTime)
        val playButton: ImageView = view.findViewById(R.id.btnPlay)
    }
}
