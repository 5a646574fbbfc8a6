/*
 * Builds its binding by hand in onCreateView. In onViewCreated it creates three adapters, attaches
 * them to the three lists and subscribes observers scoped to the view's lifecycle. The folder list
 * and the video list share one area: tapping a folder hides the folders, shows the videos and asks
 * the folder view model for that folder, whose result reaches the list through an observer.
 * SharedStateViewModel comes from the activity, so its search flag is shared with other screens,
 * while the other two view models belong to this fragment.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ContinueWatchingAdapter
import app.adapters.VideoFoldersAdapter
import app.adapters.VideoListAdapter
import app.databinding.VideosBinding
import app.model.Content
import app.videos.viewmodel.AllVideosFolderViewModel
import app.videos.viewmodel.AppViewModel
import app.videos.viewmodel.SharedStateViewModel
import com.drabenor.apps.videoplayerprime.R
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity
import media.Result

/**
 * The videos tab: the videos to continue watching above the folders that hold videos, and the
 * videos of the folder tapped. A tapped video opens the player.
 */
class VideosFragment : Fragment() {

    /**
     * Set from onCreateView until onDestroyView.
     */
    var binding: VideosBinding? = null
    /**
     * The adapters are created in onViewCreated; onDestroyView clears binding but leaves these
     * set.
     */
    var folderAdapter: VideoFoldersAdapter? = null
    var videoAdapter: VideoListAdapter? = null
    var continueWatchingAdapter: ContinueWatchingAdapter? = null

    /**
     * Follows the shared search flag.
     */
    var isEmbedded: Boolean = false
    /**
     * Reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedStateViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the container adds the view itself; the cast requires
        // fragment_videos's root to be a FrameLayout.
        val view = inflater.inflate(R.layout.fragment_videos, container, false) as FrameLayout
        binding = VideosBinding(
            view,
            view.findViewById(R.id.rvFolders),
            view.findViewById(R.id.rvVideos),
            view.findViewById(R.id.emptyView),
            view.findViewById(R.id.rvContinueWatching)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment of that activity gets this same instance.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedStateViewModel::class.java]
        // Scoped to this fragment: it survives configuration changes but is shared with no other
        // screen.
        val appViewModel = ViewModelProvider(this)[AppViewModel::class.java]
        val folderViewModel = ViewModelProvider(this)[AllVideosFolderViewModel::class.java]

        // The binding!! calls assume taps arrive only while the view exists.
        folderAdapter = VideoFoldersAdapter { folder ->
            binding!!.rvFolders.visibility = View.GONE
            binding!!.rvVideos.visibility = View.VISIBLE
            folderViewModel.getVideos(folder.name)
        }
        videoAdapter = VideoListAdapter(requireActivity()) { content ->
            VideoPlayerActivity.start(view.context, content)
        }
        continueWatchingAdapter = ContinueWatchingAdapter { content ->
            VideoPlayerActivity.start(view.context, content)
        }
        // Continue watching scrolls horizontally, while the folder and video lists use the default
        // vertical direction.
        binding!!.rvContinueWatching.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvContinueWatching.adapter = continueWatchingAdapter
        binding!!.rvFolders.layoutManager = LinearLayoutManager(view.context)
        binding!!.rvVideos.layoutManager = LinearLayoutManager(view.context)
        binding!!.rvFolders.adapter = folderAdapter
        binding!!.rvVideos.adapter = videoAdapter

        // The resumable videos: rows on Success, and the list hidden on anything else.
        appViewModel.states.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            val rows = (result as? Result.Success)?.data as? List<Content>
            // Any state other than Success empties the adapter, so old rows do not linger while
            // the list is hidden. For example, Result.Empty gives no rows and GONE, and a Success
            // with one item gives one row and VISIBLE.
            continueWatchingAdapter!!.items = rows ?: listOf()
            continueWatchingAdapter!!.notifyDataSetChanged()
            // A Success carrying an empty list still shows the list, just with no rows.
            binding!!.rvContinueWatching.visibility = if (rows == null) View.GONE else View.VISIBLE
        }
        // The same observer class is built with different ints for different streams; the int
        // picks what that instance does.
        appViewModel.events.observe(viewLifecycleOwner, FolderStateObserver(this, 0))
        appViewModel.loading.observe(viewLifecycleOwner, ContentStateObserver(this, 1))
        folderViewModel.videos.observe(viewLifecycleOwner, ContentStateObserver(this, 0))
        // The flag is scoped to the activity, so a change made by another screen reaches this tab.
        sharedViewModel.searchFlag.observe(viewLifecycleOwner, FolderStateObserver(this, 1))
    }

    override fun onDestroyView() {
        // Drops the references to the destroyed views, so the fragment does not hold them while it
        // has no view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
