/*
 * One Observer type serves two unrelated LiveData streams. The constructor used decides which of
 * the two fields is non-null, and onChanged acts only on that field, so the same instance never
 * does both jobs.
 */
package app.handlers

import androidx.lifecycle.Observer
import app.model.Content
import app.videos.viewmodel.HomeActivityViewModel
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity
import java.io.File

/**
 * Built with the home activity, it takes the shared position a screen publishes and hides the
 * pick-a-video button. Built with the home view model, it takes the stored content list and
 * deletes the rows whose local video file (an absolute path) no longer exists.
 */
class ViewModelObserver private constructor(
    private val activity: HomeActivity?,
    private val viewModel: HomeActivityViewModel?
) : Observer<Any?> {

    constructor(activity: HomeActivity) : this(activity, null)

    constructor(viewModel: HomeActivityViewModel) : this(null, viewModel)

    override fun onChanged(value: Any?) {
        // In the activity role the value is ignored: any change, even a null one, hides the fab.
        activity?.hideFab()
        // A null list is treated as empty, so nothing is deleted.
        viewModel?.let { model ->
            @Suppress("UNCHECKED_CAST")
            (value as List<Content>?)?.forEach { content ->
                val file = File(content.path)
                // Only absolute paths are checked. A missing absolute file is deleted, and a
                // relative path is kept whether or not it exists.
                if (file.isAbsolute && !file.exists()) model.deleteContent(content)
            }
        }
    }
}
