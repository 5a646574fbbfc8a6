/*
 * Mirrors folder state into a VideosFragment: with a nonzero kind each Boolean value is stored in
 * fragment.isEmbedded, and with kind 0 a Result.Success fills folderAdapter while any other Result
 * clears it.
 */
package app.ui.screens

import app.observers.DataObserver
import app.model.Folder
import media.Result

class FolderStateObserver(private val fragment: VideosFragment, private val kind: Int) : DataObserver {

    override fun onChanged(value: Any) {
        when {

            kind != 0 -> {
                value as Boolean

                fragment.isEmbedded = value
            }

            else -> when (val result = value as Result) {
                is Result.Success -> {
                    // A null folderAdapter skips both the update and the clear.
                    fragment.folderAdapter?.let { adapter ->
                        adapter.items = result.data as List<Folder>

                        // Notify the adapter's observers that the data set changed
                        adapter.notifyDataSetChanged()
                    }
                }

                else -> {
                    fragment.folderAdapter?.clear()
                }
            }
        }
    }
}
