/*
 * Holds a coroutine context, a fixed-length slot array and a count.
 */
package app.heap

import kotlin.coroutines.CoroutineContext

class SizedBuffer(val context: CoroutineContext, size: Int) {
    var slots = arrayOfNulls<Any>(size)
    var count = 0
}
