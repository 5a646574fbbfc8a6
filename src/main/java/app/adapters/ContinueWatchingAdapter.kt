/*
 * Displays Content items as RecyclerView rows with a thumbnail, a duration label, a bar of minutes
 * watched and a play button. onCreateViewHolder inflates item_video_continue_watching, and
 * onBindViewHolder fills each row from the item at the holder's index. A tap on the play button or
 * anywhere on the row passes the same Content to onItemClick.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Content
import com.drabenor.apps.videoplayerprime.R
import java.io.File
import java.util.concurrent.TimeUnit
import com.bumptech.glide.Glide as b_2

class ContinueWatchingAdapter(private val onItemClick: (Content) -> Unit) :
    RecyclerView.Adapter<ContinueWatchingAdapter.ContinueWatchingViewHolder>() {

    /**
     * Assigning a new list here does not notify the adapter; only clear calls
     * notifyDataSetChanged, so code that reassigns items must notify itself.
     */
    var items = listOf<Content>()

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items = listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: ContinueWatchingViewHolder, position: Int) {
        val model = items[holder.e()]
        holder.fileTime.text = model.duration.toString()

        val minutes = TimeUnit.MILLISECONDS.toMinutes(model.duration)
        // Whole seconds left after removing whole minutes, 0 to 59 for a non-negative duration;
        // for 150000 ms that is 150 - 120 = 30.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(model.duration) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(model.duration)
        )
        // Under one minute, minutes and seconds show without padding, so 45000 ms gives "0:45s"
        // and 5000 ms gives "0:5s"; from one minute up only whole minutes appear, so 150000 ms
        // gives "2 min".
        holder.fileTime.text = if (minutes <= 0) String.format("%d:%ds", minutes, seconds) else "$minutes min"

        // Max and progress are both whole minutes: duration 150000 ms with timeDisplayed 90000 ms
        // gives max 2 and progress 1, and any duration under a minute gives max 0.
        holder.progressBar.max = minutes.toInt()
        val timeSpent = TimeUnit.MILLISECONDS.toMinutes(model.timeDisplayed)
        holder.progressBar.progress = timeSpent.toInt()

        with(b_2
            .with(holder.thumbnail.context)
            .k()
            .w(File(model.path))
        ) {
            v(holder.thumbnail)
        }

        holder.playButton.setOnClickListener {
            onItemClick(model)
        }

        holder.itemView.setOnClickListener {
            onItemClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchingViewHolder {
        with(LayoutInflater.from(parent.context)) {
            val view = inflate(R.layout.item_video_continue_watching, parent, false)
            return ContinueWatchingViewHolder(view)
        }
    }

    inner class ContinueWatchingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        val fileTime: TextView = view.findViewById(R.id.tvFileTime)
        val playButton: ImageView = view.findViewById(R.id.btnPlay)
    }
}
