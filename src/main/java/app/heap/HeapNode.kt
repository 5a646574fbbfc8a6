/*
 * Lets a heap element record its owning heap and array slot.
 */
package app.heap

interface HeapNode {
    fun setIndex(index: Int)

    fun setHeap(heap: BinaryHeap<*>?)

    fun getIndex(): Int

    fun getHeap(): BinaryHeap<*>?
}
