package app.videos.viewmodel

import app.handlers.ResultCallback
import app.io.AppUtils
import app.video.ManagerRepository
import b1.l_2
import b1.p_2
import media.Result

class AppViewModel : p_2() {

    // Shared repository, created once under the companion's lock
    val repository: ManagerRepository = ManagerRepository.instance ?: synchronized(ManagerRepository) {
        // Re-reads the instance inside the lock so two threads that both passed the first null
        // check still share a single repository.
        ManagerRepository.instance ?: ManagerRepository().also { ManagerRepository.instance = it }
    }

    val states = l_2<Result>()
    val events = l_2<Result>()
    val loading = l_2<Boolean>()

    var retryCount: Int = 0

    init {
        loading.j(false)
        repository.dao.f().e(ResultCallback(this))
        AppUtils.launch(b0.a_2.e(this), block = FoldersCoroutine(this, null))
    }
}
