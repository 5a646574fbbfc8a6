/*
 * Applies Result values to one row of HomeFragment, pairing every list change with a change to
 * that row's empty-state view. Success fills the list and hides the placeholder. Loading empties
 * the list and keeps the placeholder hidden. Empty or any unmatched Result empties the list and
 * shows the placeholder. Both kinds cast the value to Result and need the fragment's binding to be
 * set.
 */
package app.ui.screens

import android.view.View
import androidx.lifecycle.Observer
import app.model.Content
import media.Result

// kind 0 drives the recently played list, any other kind the recommended list
class HomeStateObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val resource = it as Result
                when (resource) {
                    is Result.Loading -> {
                        fragment.binding!!.lbNotRecentlyPlayed.visibility = View.GONE
                        fragment.recentAdapter?.clear()
                    }

                    is Result.Success -> {
                        fragment.binding!!.lbNotRecentlyPlayed.visibility = View.GONE
                        fragment.recentAdapter?.apply {
                            // The cast to List<Content> is unchecked. Assigning items only swaps
                            // the list, so notifyDataSetChanged is what redraws the rows.
                            items = resource.data as List<Content>
                            notifyDataSetChanged()
                        }
                    }

                    is Result.Empty -> {
                        fragment.recentAdapter?.clear()
                        fragment.binding!!.lbNotRecentlyPlayed.visibility = View.VISIBLE
                    }

                    else -> {
                        fragment.binding!!.lbNotRecentlyPlayed.visibility = View.VISIBLE
                        fragment.recentAdapter?.clear()
                    }
                }
            }

            else -> {
                val resource = it as Result
                when (resource) {
                    is Result.Loading -> {
                        // In the grid branch, Loading and Success make the same animation-view
                        // call and hide containerNotData. Empty and other results make a different
                        // call and show containerNotData.
                        fragment.binding!!.animationView.g()
                        fragment.binding!!.containerNotData.visibility = View.GONE
                        fragment.recommendedAdapter?.clear()
                    }

                    is Result.Success -> {
                        fragment.recommendedAdapter?.apply {
                            items = resource.data as List<Content>
                            notifyDataSetChanged()
                        }
                        fragment.binding!!.animationView.g()
                        fragment.binding!!.containerNotData.visibility = View.GONE
                    }

                    is Result.Empty -> {
                        fragment.recommendedAdapter?.clear()
                        fragment.binding!!.containerNotData.visibility = View.VISIBLE
                        fragment.binding!!.animationView.h()
                    }

                    else -> {
                        fragment.binding!!.containerNotData.visibility = View.VISIBLE
                        fragment.binding!!.animationView.h()
                        fragment.recommendedAdapter?.clear()
                    }
                }
            }
        }
    }
}
