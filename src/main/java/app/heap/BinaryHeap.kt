/*
 * Keeps elements in an array-backed min-heap ordered by compareTo, where every parent compares
 * less than or equal to its children. Each element is told its heap and its slot, and swap updates
 * the stored index of both moved elements, so an element's index tracks its slot while it is held.
 * add appends and sifts up; removeAt fills the gap with the last element and sifts it up or down.
 */
package app.heap

import java.util.Arrays

class BinaryHeap<T> where T : HeapNode, T : Comparable<in T> {
    @Volatile
    var _size = 0
    /**
     * Allocated by the first add; slots from _size upward hold null.
     */
    var items = null as kotlin.Array<T?>?

    fun add(obj: T) {
        obj.setHeap(this)

        var array: kotlin.Array<T?>? = this.items
        if (array == null) {
            array = arrayOfNulls<HeapNode>(4) as kotlin.Array<T?>
            this.items = array
        } else if (this._size >= array!!.size) {
            // Doubles capacity when full, e.g. 4 filled slots grow to 8, with the new slots padded
            // with null.
            array = Arrays.copyOf(array, this._size * 2)
            this.items = array
        }

        // The new element goes at the end and rises until its parent is not greater.
        val idx = this._size++
        array!![idx] = obj
        obj.setIndex(idx)
        this.siftUp(idx)
    }

    fun peek(): T? {
        var array = this.items
        // Slot 0 holds the smallest element, or null once the heap is emptied, because removals
        // clear the vacated slot.
        return if (array != null) array[0] else null
    }

    fun removeAt(index: Int): T {
        var position = index
        val array = items!!
        --_size
        // The last element fills the removed slot; if the removed slot was the last one, nothing
        // moves.
        if (position < _size) {
            swap(position, this._size)

            var parent = (position - 1) / 2
            // Parent of slot p is (p - 1) / 2, e.g. 5 gives 2; a replacement smaller than its
            // parent can only rise, otherwise it may have to sink.
            if (position > 0 && array[position]!!.compareTo(array[parent]!!) < 0) {
                this.swap(position, parent)
                this.siftUp(parent)
            } else {
                while (true) {
                    // Children of slot i are 2i + 1 and 2i + 2, e.g. slot 1 has 3 and 4; the
                    // smaller child swaps up while it is less than the moved element.
                    var min = position * 2 + 1
                    if (min >= _size) {
                        break
                    }
                    val isExistRight = min + 1;
                    if (isExistRight < _size && array.get(isExistRight)!!.compareTo(array[min]!!) < 0) {
                        min = isExistRight
                    }
                    if ((array[position]!!.compareTo(array[min]!!)) <= 0) {
                        break
                    }
                    this.swap(position, min)
                    position = min
                }
            }
        }

        // The removed element now sits at the old last slot; it is detached, given index -1, and
        // its slot cleared.
        val removed = array[_size]
        removed!!.setHeap(null)
        removed!!.setIndex(-1)
        array[_size] = null
        return removed
    }

    fun siftUp(startIndex: Int) {
        var index = startIndex
        val array = this.items!!

        while (true) {
            if (index <= 0) {
                return
            }

            val parent = (index - 1) / 2
            val a = array[parent]!!
            val n = array[index]!!

            if (a.compareTo(n) <= 0) {
                return
            } else {
                this.swap(index, parent)
                index = parent
            }
        }
    }

    /**
     * Both slots must be occupied, or the non-null assertions throw.
     */
    fun swap(index: Int, parent: Int) {
        val array = items!!
        val a = array[parent]!!
        val n = array[index]!!
        array[index] = a
        array[parent] = n
        a.setIndex(index)
        n.setIndex(parent)
    }
}
