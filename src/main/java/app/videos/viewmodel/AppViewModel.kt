/*
 * Builds the list of folders that hold videos and posts it to events. The init block sets loading
 * to false, registers ResultCallback on the dao's resumable query, and makes the first getFolders
 * call. The status folder always goes first with its own ".mp4" count, followed by the folders
 * from VideoFoldersFetcher. retryCount counts the getFolders runs, and loading becomes true from
 * the second run on.
 */
package app.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handlers.ResultCallback
import app.model.Folder
import app.video.ManagerRepository
import app.video.VideoFoldersFetcher
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaPaths
import media.Result

class AppViewModel : ViewModel() {

    // Shared repository, created once under the companion's lock
    val repository: ManagerRepository = ManagerRepository.instance ?: synchronized(ManagerRepository) {
        ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
    }

    val states = MutableLiveData<Result>()
    val events = MutableLiveData<Result>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Init makes the first run, so it is 1 after that. A second explicit getFolders call makes it
     * 2, which sets loading to true.
     */
    @JvmField var retryCount = 0

    init {
        loading.value = false
        // This observer is registered without a lifecycle owner, so it gets every change whatever
        // the screen state is.
        repository.dao.getResumable().observeForever(ResultCallback(this))
        getFolders()
    }

    /**
     * Método para consultar y obtener las 'carpetas' que contienen videos (Incluye 'WhatsApp Status')
     *
     */

    fun getFolders() {

        viewModelScope.launch {
            retryCount++
            val data = ArrayList<Folder>()
            var videosCount = 0
            // This scan runs in the launching coroutine's context. Only the fetcher call below
            // switches to IO.
            var statusesDir = MediaPaths.statusesDir
            if (statusesDir.exists()) {
                statusesDir.listFiles()?.takeIf { it.isNotEmpty() }?.let {
                    it.sort()
                    // Only names ending in ".mp4" are counted. For example, three .mp4 files and
                    // two .jpg files give 3.
                    videosCount = it.count { file: File -> file.name.endsWith(".mp4") }
                }
            }
            // The status entry is added even when its directory is missing, with a count of 0.
            data.add(
                Folder(
                    videosCount,
                    "WhatsApp Status",
                    "WhatsApp Status",
                    MediaPaths.statusesDir.absolutePath
                )
            )
            data.addAll(withContext(Dispatchers.IO) {
                VideoFoldersFetcher.fetch()
            })

            if (data.isEmpty()) {
                events.postValue(Result.Empty)
            } else {
                events.postValue(Result.Success(data))
            }
            if (retryCount >= 2){
                loading.value = true
            }
        }
    }
}
