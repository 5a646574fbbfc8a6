package app.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Content
import app.video.ManagerRepository
import kotlinx.coroutines.launch

/**
 * Gives access to the shared repository and deletes a Content through its dao inside
 * viewModelScope. Nothing in this class writes count.
 */
class HomeActivityViewModel : ViewModel() {
    val repository: ManagerRepository =
        ManagerRepository.instance ?: synchronized(ManagerRepository) {
            ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
        }

    val count = MutableLiveData<Int>()

    fun deleteContent(content: Content) {
       viewModelScope.launch{
           repository.dao.delete(content)
       }
    }
}
