/*
 * Holds LiveData for a position, a data object and a search flag that several screens share.
 * ViewModelFactory stores the one shared object in the companion's instance.
 */
package app.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedStateViewModel: ViewModel() {

    @JvmField
    val position = MutableLiveData<Int>()
    val dataSource = MutableLiveData<Any>()
    val searchFlag = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Any>()
    }

    companion object {
        var instance: SharedStateViewModel? = null
    }

    /**
     * Both setters use setValue, so they must be called on the main thread.
     */
    fun setPosition(position: Int) {
        this.position.value = position
    }

    fun setData(data: Any) {
        dataSource.value = data
    }
}
