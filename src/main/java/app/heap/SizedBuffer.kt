package app.heap

import kotlin.coroutines.CoroutineContext as f_2

/**
 * Slots start all null at the given length; count starts at zero.
 */
class SizedBuffer(val context: f_2, size: Int) {
    var slots = arrayOfNulls<Any>(size)
    var count = 0
}
