/*
 * Routes each LiveData value into HomeFragment according to the kind fixed at construction: a
 * selection flag, a favorites Result, or a trigger for a delayed refresh. Kind 0 is observed on
 * the fragment's own lifecycle and touches no views. The other kinds reach the fragment's binding
 * and adapter fields directly.
 */
package app.ui.screens

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.model.Content
import app.tasks.HomeRefreshTask
import media.Result

// kind 0 tracks the selection mode, kind 1 the favorites list, any other kind schedules a refresh
class HomeEventObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Boolean, or the cast fails.
                fragment.selectionMode = t as Boolean
            }

            1 -> {
                val resource = t as Result
                // Only Success fills the list. Loading, Empty and any other Result empty it, and
                // the no-favorites label is shown only for Empty and for other results.
                when (resource) {
                    is Result.Loading -> {
                        fragment.binding!!.lbNotFavorites.visibility = View.GONE
                        fragment.favoritesAdapter?.clear()
                    }

                    is Result.Success -> {
                        fragment.binding!!.lbNotFavorites.visibility = View.GONE
                        fragment.favoritesAdapter?.apply {
                            items = resource.data as List<Content>
                            notifyDataSetChanged()
                        }
                    }

                    is Result.Empty -> {
                        fragment.favoritesAdapter?.clear()
                        fragment.binding!!.lbNotFavorites.visibility = View.VISIBLE
                    }

                    else -> {
                        fragment.binding!!.lbNotFavorites.visibility = View.VISIBLE
                        fragment.favoritesAdapter?.clear()
                    }
                }
            }

            else -> {
                // The observed value is ignored. Every change posts its own HomeRefreshTask to run
                // 2000 ms later on the main thread, and earlier posts are not cancelled.
                Handler(Looper.getMainLooper()).postDelayed(
                HomeRefreshTask(fragment),
                2000
            )

            }
        }
    }
}
