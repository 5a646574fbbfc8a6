/*
 * Loads the videos of one folder and publishes them as a Result through the videos LiveData.
 * Loading is set at once, then a coroutine picks one of two sources by folder name: a direct scan
 * of the statuses directory, or VideosByFolderFetcher for any other folder. Both run on
 * Dispatchers.IO, and the coroutine posts either Empty or Success with the list.
 */
package app.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Content
import app.video.ManagerRepository
import app.video.VideosByFolderFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaPaths
import media.Result
import media.getVideoMetadata

class AllVideosFolderViewModel : ViewModel() {
    /**
     * Double-checked lock on the companion: the first view model to get here creates the
     * repository and stores it in ManagerRepository.instance, and later ones reuse it.
     */
    private val repository: ManagerRepository =
        ManagerRepository.instance ?: synchronized(ManagerRepository) {
            ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
        }
    val videos = MutableLiveData<Result>()

    /**
     * Cargar videos por carpeta (folder)
     */

    fun getVideos(folderName: String) {
        // setValue must run on the main thread, so getVideos has to be called from it; the later
        // results use postValue.
        videos.value = Result.Loading // loading
        viewModelScope.launch {
            // This is a substring test, so a name such as "Media/WhatsApp Status" also takes the
            // direct-scan branch.
            val data: ArrayList<Content> =if (folderName.contains("WhatsApp Status")) {
                withContext(Dispatchers.IO) { ArrayList<Content>().apply {
                    val statusesDir = MediaPaths.statusesDir
                    if (statusesDir.exists()) {
                        // listFiles gives null for a non-directory or an I/O error; that case and
                        // an empty array both leave the list empty, which ends as Result.Empty.
                        statusesDir.listFiles()?.takeIf { it.isNotEmpty() }?.let {
                            it.sort()
                            for (file in it) {
                                val nContent = Content(
                                    path = file.absolutePath,
                                    title = file.name,
                                    description = "WhatsApp Status",
                                    id = file.absolutePath,
                                    folderName = "WhatsApp Status",
                                    isVideo = file.name.endsWith(".mp4")
                                )
                                // Only names ending in ".mp4" are kept, and the test is
                                // case-sensitive: "a.MP4" and "b.jpg" are both skipped.
                                if (nContent.isVideo) {
                                    val metaData = file.getVideoMetadata()
                                    nContent.duration = metaData.duration
                                    nContent.fileSize = file.length()
                                    add(nContent)
                                }
                            }
                        }
                    }
                } }
            } else {
                withContext(Dispatchers.IO) {
                    VideosByFolderFetcher(folderName).fetch()
                }
            }
            // An empty list is reported as Empty rather than as Success with no items.
            if (data.isEmpty()) {
                videos.postValue(Result.Empty)
                return@launch
            }
            videos.postValue(Result.Success(data))
        }
    }

}
