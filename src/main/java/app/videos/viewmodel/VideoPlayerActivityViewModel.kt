/*
 * Tracks and changes the favorite flag of the video being played. content always receives Success
 * with a Boolean. addFavorite toggles the flag when the video already has a stored row and inserts
 * a new row marked favorite otherwise. validateFavorite reports the stored flag, or false when
 * there is no row.
 */
package app.videos.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Content
import app.video.ManagerRepository
import kotlinx.coroutines.launch
import media.Result

class VideoPlayerActivityViewModel : ViewModel() {
    private val repository: ManagerRepository =
        ManagerRepository.instance ?: synchronized(ManagerRepository) {
            ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
        }
    val content = MutableLiveData<Result>()

    var initialized = true

    fun updateContent(content: Content) {
        viewModelScope.launch {
            repository.updateContent(content)
        }
    }

    /**
     * Agrega nueva favorito el video seleccionado
     *
     */

    fun addFavorite(video: Content) {
        viewModelScope.launch {
            val fav = repository.dao.getById(video.id)
            if (fav != null) {
                // The toggle works from the passed video's own flag, not from the fetched row. For
                // example, a video with false becomes true, and that value is saved and posted.
                video.isFavorite = !video.isFavorite
                Log.d("VideoPlayerActivity", "updateContent: favorite:${video.isFavorite}")
                repository.updateContent(video)
                content.postValue(Result.Success(video.isFavorite))
            } else {
                video.isFavorite = true
                Log.d("VideoPlayerActivity", "avorite==null: favorite:${video.isFavorite}")
                // A video with no stored row is inserted as favorite, and the returned id is not
                // used.
                repository.dao.insertAndReturnId(video)
                content.postValue(Result.Success(true))
            }
        }
    }

    /**
     * Valida si el video seleccionado fue marcado como favorito antes
     *
     */

    fun validateFavorite(id: String) {
        viewModelScope.launch {
            val fav = repository.dao.getById(id)
            if (fav != null) {
                Log.d("VideoPlayerActivity", "Favorite: ${fav.isFavorite}")
                content.postValue(Result.Success(fav.isFavorite))
            } else {
                Log.d("VideoPlayerActivity", "favorite es nulo")
                // With no stored row the video counts as not favorite.
                content.postValue(Result.Success(false))
            }
        }
    }
}
