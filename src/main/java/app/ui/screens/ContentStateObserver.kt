/*
 * Keeps a VideosFragment in step with one of two sources, chosen by kind: a nonzero kind takes a
 * Boolean and schedules a TaskRunner for the fragment, and kind 0 takes a Result and updates the
 * video adapter and empty view.
 */
package app.ui.screens

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.observers.DataObserver
import app.tasks.TaskRunner
import app.model.Content
import media.Result

class ContentStateObserver(private val fragment: VideosFragment, private val kind: Int) : DataObserver {

    override fun onChanged(value: Any) {
        when {

            kind != 0 -> {
                value as Boolean

                // Posts on the main looper after 2000 ms, and each value received queues its own
                // run.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunner(fragment), 2000L)
            }

            else -> when (val result = value as Result) {
                is Result.Loading -> {
                    (fragment.binding!!.emptyView as TextView).visibility = View.GONE

                    // Loading hides the empty view, while Empty and any other Result show it.
                    fragment.videoAdapter?.clear()
                }

                is Result.Success -> {
                    // result.data is cast to List<Content> unchecked, so a wrong element type
                    // fails only when an element is read.
                    fragment.videoAdapter?.let { adapter ->
                        adapter.items = result.data as List<Content>

                        // Notify the adapter's observers that the data set changed
                        adapter.notifyDataSetChanged()
                    }
                }

                is Result.Empty -> {
                    fragment.videoAdapter?.clear()

                    (fragment.binding!!.emptyView as TextView).visibility = View.VISIBLE
                }

                else -> {
                    (fragment.binding!!.emptyView as TextView).visibility = View.VISIBLE

                    fragment.videoAdapter?.clear()
                }
            }
        }
    }
}
