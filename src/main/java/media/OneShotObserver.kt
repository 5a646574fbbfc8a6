package media

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first value of source on to observer, then stops observing source.
 */
class OneShotObserver<T>(
    private val observer: Observer<in T>,
    private val source: LiveData<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        observer.onChanged(value)
        source.removeObserver(this)
    }
}
