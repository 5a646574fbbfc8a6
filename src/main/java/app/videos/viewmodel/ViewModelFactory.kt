/*
 * Supplies view models to ViewModelProvider, and the only class it handles is
 * SharedStateViewModel. That class is returned as a singleton created under a lock, so every owner
 * that uses this factory gets the same object. Any other class throws IllegalArgumentException.
 */
package app.videos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    companion object {
        var instance: ViewModelFactory? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom is also true when a supertype is requested, so asking for
            // ViewModel::class returns the shared SharedStateViewModel as well.
            modelClass.isAssignableFrom(SharedStateViewModel::class.java) -> {
                val viewModel = SharedStateViewModel.instance ?: synchronized(SharedStateViewModel::class.java) {
                    SharedStateViewModel.instance ?: SharedStateViewModel().also { SharedStateViewModel.instance = it }
                }
                return viewModel as T
            }
            else -> throw IllegalArgumentException("Unknown viewModel class $modelClass")
        }
    }

}
