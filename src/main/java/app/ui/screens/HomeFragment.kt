/*
 * Builds the home screen with three video rows, feeds each row from HomeFragmentViewModel through
 * observer objects, and sends taps either to playback or to the shared selection. N creates
 * binding from the inflated layout, X creates the adapters and registers the observers, and P
 * releases binding, so every binding!! access assumes it runs between N and P. HomeEventObserver
 * and HomeStateObserver write to the public binding, adapter and selectionMode fields declared
 * here. The searchFlag observer sets selectionMode, and each tap reads it.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewLookup as ViewBindings
import app.adapters.FavoriteVideosAdapter
import app.adapters.RecentlyPlayedAdapter
import app.adapters.VideoStyle3Adapter
import app.databinding.HomeBinding
import app.ui.base.ScreenFragment
import app.model.ContentCastCurrent
import app.videos.viewmodel.HomeFragmentViewModel
import app.videos.viewmodel.SharedStateViewModel as SharedViewModel
import com.airbnb.lottie.LottieAnimationView
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity

class HomeFragment : ScreenFragment() {

    /**
     * Holds a value only from N until P; observers and lifecycle methods dereference it with !!.
     */
    var binding: HomeBinding? = null
    lateinit var sharedViewModel
        : SharedViewModel
    var favoritesAdapter
        : FavoriteVideosAdapter? = null
    var recentAdapter: RecentlyPlayedAdapter? = null
    var recommendedAdapter
        : VideoStyle3Adapter? = null

    var selectionMode: Boolean = false

    override fun M(savedInstanceState: Bundle?) {
        super.M(savedInstanceState)
        // Scoped to the activity, so any fragment of the same activity that asks the same way
        // shares this instance, its searchFlag and its setData.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // Observed with the fragment itself rather than the view, so selection-mode changes are
        // tracked even while no view exists.
        sharedViewModel.searchFlag.observe(this, HomeEventObserver(this, 0))
    }

    override fun N(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animationView != null) {
            id = R.id.container_not_data
            val containerNotData = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (containerNotData != null) {
                id = R.id.lbFavorites
                val lbFavorites = ViewBindings.findChildViewById<TextView>(view, id)
                if (lbFavorites != null) {
                    id = R.id.lb_msm
                    val lbMsm = ViewBindings.findChildViewById<TextView>(view, id)
                    if (lbMsm != null) {
                        id = R.id.lbNotFavorites
                        val lbNotFavorites = ViewBindings.findChildViewById<TextView>(view, id)
                        if (lbNotFavorites != null) {
                            id = R.id.lbNotRecentlyPlayed
                            val lbNotRecentlyPlayed = ViewBindings.findChildViewById<TextView>(view, id)
                            if (lbNotRecentlyPlayed != null) {
                                id = R.id.lbRecentlyPlayed
                                val lbRecentlyPlayed = ViewBindings.findChildViewById<TextView>(view, id)
                                if (lbRecentlyPlayed != null) {
                                    id = R.id.lbRecommendedVideos
                                    val lbRecommendedVideos = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (lbRecommendedVideos != null) {
                                        id = R.id.rvFavorites
                                        val rvFavorites = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (rvFavorites != null) {
                                            id = R.id.rvRecentlyPlayed
                                            val rvRecentlyPlayed = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                            if (rvRecentlyPlayed != null) {
                                                id = R.id.rvRecommendedVideos
                                                val rvRecommendedVideos =
                                                    ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                if (rvRecommendedVideos != null) {
                                                    // The layout root must be a NestedScrollView. It is
                                                    // passed twice, as the root and as the last binding
                                                    // argument.
                                                    val root = view as NestedScrollView
                                                    binding = HomeBinding(
                                                        root, animationView, containerNotData, lbFavorites, lbMsm,
                                                        lbNotFavorites, lbNotRecentlyPlayed, lbRecentlyPlayed,
                                                        lbRecommendedVideos, rvFavorites, rvRecentlyPlayed,
                                                        rvRecommendedVideos, root
                                                    )
                                                    return binding!!.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line runs only after a lookup returned null. id still holds the id of that missing
        // view: for example, if rvFavorites is absent, its name is reported and every earlier view
        // was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun P() {
        // The animation view is handled before binding is cleared, because afterwards it can no
        // longer be reached.
        binding!!.animationView.apply {
            if (f()) {
                c()
            }
        }
        binding = null
        super.P()
    }

    override fun T() {
        binding!!.animationView.apply {
            if (!f()) {
                i()
            }
        }
        super.T()
    }

    override fun W() {
        binding!!.animationView.apply {
            if (f()) {
                g()
            }
        }
        super.W()
    }

    override fun X(view: View, savedInstanceState: Bundle?) {
        super.X(view, savedInstanceState)

        // All three adapters share this tap rule. selectionMode is read when the tap happens, so
        // toggling it changes the behaviour of rows already built. In selection mode the item is
        // copied into a ContentCastCurrent, with its displayed time as the current time, and
        // passed to the shared view model. Otherwise playback starts for the item.
        favoritesAdapter = FavoriteVideosAdapter { content ->
            if (selectionMode) {
                sharedViewModel.setData(
                    ContentCastCurrent(
                        duration = content.duration, title = content.title,
                        videoUri = content.path, thumbnail = content.thumbnail, currentTime = content.timeDisplayed
                    )
                )
            } else {
                VideoPlayerActivity.start(
                    view.context,
                    content
                )
            }
        }
        recentAdapter = RecentlyPlayedAdapter { content ->
            if (selectionMode) {
                sharedViewModel.setData(
                    ContentCastCurrent(
                        duration = content.duration, title = content.title,
                        videoUri = content.path, thumbnail = content.thumbnail, currentTime = content.timeDisplayed
                    )
                )
            } else {
                VideoPlayerActivity.start(
                    view.context,
                    content
                )
            }
        }
        recommendedAdapter = VideoStyle3Adapter { content ->
            if (selectionMode) {
                sharedViewModel.setData(
                    ContentCastCurrent(
                        duration = content.duration, title = content.title,
                        videoUri = content.path, thumbnail = content.thumbnail, currentTime = content.timeDisplayed
                    )
                )
            } else {
                VideoPlayerActivity.start(
                    view.context,
                    content
                )
            }
        }
        // Recently played and favorites each scroll sideways in a single row, while recommended
        // videos fill a two-column grid.
        binding!!.rvRecentlyPlayed.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvFavorites.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvRecommendedVideos.layoutManager = GridLayoutManager(view.context, 2)
        binding!!.rvFavorites.adapter = favoritesAdapter
        binding!!.rvRecentlyPlayed.adapter = recentAdapter
        binding!!.rvRecommendedVideos.adapter = recommendedAdapter

        // Observers are tied to viewLifecycleOwner, so updates stop with the view. Routing follows
        // the observer kind rather than the stream name: favorites fills the recently played row,
        // videos fills the favorites row, recommended fills the grid, and loaded schedules a
        // refresh.
        homeViewModel.favorites.observe(viewLifecycleOwner, HomeStateObserver(this, 0))
        homeViewModel.videos.observe(viewLifecycleOwner, HomeEventObserver(this, 1))
        homeViewModel.recommended.observe(viewLifecycleOwner, HomeStateObserver(this, 1))
        homeViewModel.loaded.observe(viewLifecycleOwner, HomeEventObserver(this, 2))
    }

    /**
     * Resolved on every access, but ViewModelProvider returns the same fragment-scoped instance
     * each time, so all four observers watch one view model.
     */
    val homeViewModel: HomeFragmentViewModel
        get() = ViewModelProvider(this)[HomeFragmentViewModel::class.java]

    companion object {

        const val INITIAL_STATE = 0
    }
}
