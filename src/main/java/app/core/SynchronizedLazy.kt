/*
 * Computes a value once on first read and caches it using double-checked locking. The volatile
 * field gives a lock-free read once the value is set. Locking on this instance ensures the
 * initializer runs only once.
 */
package app.core

import java.io.Serializable

class SynchronizedLazy<T>(private var initializer: (() -> T)?) : Lazy<T>, Serializable {
    /**
     * UninitializedValue marks "not yet computed", so a null result is still cached and not
     * recomputed.
     */
    @Volatile
    private var cachedValue: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Re-read under the lock, because another thread may have finished initializing
                // while this one waited.
                val _v2 = cachedValue
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    // cachedValue is set first, so the cleared initializer is never called again,
                    // and whatever it captured can be collected.
                    initializer = null
                    typedValue
                }
            }

        }

    /**
     * Checks the sentinel first, so printing never triggers initialization.
     */
    override fun toString(): String =
        if (cachedValue !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
