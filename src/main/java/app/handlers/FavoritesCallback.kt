/*
 * Maps a favourites list onto the home view model's state. loadCount lives on the view model
 * rather than here, so this observer always adds to the count the view model holds.
 */
package app.handlers

import androidx.lifecycle.Observer
import app.model.Content
import app.videos.viewmodel.HomeFragmentViewModel
import media.Result

/**
 * Turns the stored favourites into HomeFragmentViewModel.videos: Empty for none, else Success with
 * the list. Each delivery counts toward loaded, which turns true from the third on.
 */
class FavoritesCallback(private val viewModel: HomeFragmentViewModel) : Observer<List<Content>> {
    override fun onChanged(list: List<Content>) {
        viewModel.loadCount++
        if (list.isEmpty()) {
            viewModel.videos.value = Result.Empty
        } else {
            viewModel.videos.value = Result.Success(list)
        }
        // For example, the first two deliveries leave loaded unchanged, the third sets it true,
        // and every later delivery sets it true again.
        if (viewModel.loadCount >= 3) {
            viewModel.loaded.value = true
        }
    }
}
