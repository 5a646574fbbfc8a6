/*
 * Feeds the home screen three Result streams. Favorites and the full list come from two dao
 * LiveData sources, each observed forever by a callback that receives this view model. Recommended
 * is built once in init: first the status ".mp4" files with their durations, then the
 * GalleryVideosFetcher results. onCleared detaches both observers.
 */
package app.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handlers.FavoritesCallback
import app.handlers.ResultCallback
import app.model.Content
import app.video.GalleryVideosFetcher
import app.video.ManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaPaths
import media.Result
import media.getVideoMetadata

class HomeFragmentViewModel : ViewModel() {
    private val repository: ManagerRepository =
        ManagerRepository.instance ?: synchronized(ManagerRepository) {
            ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
        }
    val videos = MutableLiveData<Result>()
    val favorites = MutableLiveData<Result>()
    val recommended = MutableLiveData<Result>()
    val loaded = MutableLiveData<Boolean>()
    /**
     * Only the init coroutine increments this within the class, so loaded turns true only if other
     * increments have already brought it to 3 by the time of the check.
     */
    @JvmField var loadCount = 0
    /**
     * The sources and callbacks are kept in fields so onCleared can remove the same observer
     * instances from the same LiveData objects.
     */
    private val favoritesSource = repository.dao.getFavorites()
    private val favoritesCallback = FavoritesCallback(this)
    private val allSource = repository.dao.getAllOrderByDateDisplayed()
    private val allCallback = ResultCallback(this)

    init {
        loaded.value = false
        // Property initializers run in declaration order before this init block, so both sources
        // and callbacks already exist here.
        favoritesSource.observeForever(favoritesCallback)
        allSource.observeForever(allCallback)

        viewModelScope.launch {
            loadCount++
            val data = withContext(Dispatchers.IO) { ArrayList<Content>().apply {
                val statusesDir = MediaPaths.statusesDir
                if (statusesDir.exists()) {
                    statusesDir.listFiles()?.takeIf { it.isNotEmpty() }?.let {
                        it.sort()
                        for (file in it) {
                            // Unlike the folder scan in AllVideosFolderViewModel, only the
                            // duration is filled in here, not fileSize.
                            val nContent = Content(
                                path = file.absolutePath,
                                title = file.name,
                                description = "WhatsApp Status",
                                id = file.absolutePath,
                                folderName = "WhatsApp Status",
                                isVideo = file.name.endsWith(".mp4")
                            )
                            if (nContent.isVideo) {
                                val metaData = file.getVideoMetadata()
                                nContent.duration = metaData.duration
                                add(nContent)
                            }
                        }
                    }
                }
            } }
            // Status videos stay first in the list, followed by the gallery videos.
            data.addAll(withContext(Dispatchers.IO) {
                GalleryVideosFetcher.fetch()
            })

            if (data.isEmpty()) {
                recommended.postValue(Result.Empty)
            } else {
                recommended.postValue(Result.Success(data))
            }
            if (loadCount >= 3) {
                loaded.value = true
            }
        }
    }

    /**
     * observeForever registrations outlive the view model unless they are removed here.
     */
    override fun onCleared() {
        favoritesSource.removeObserver(favoritesCallback)
        allSource.removeObserver(allCallback)
    }

}
