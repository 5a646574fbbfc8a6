/*
 * Checks that BinaryHeap keeps its nodes in ascending order, and that it keeps each node's stored
 * slot index and heap link in step with where it places the node. heapOf builds a heap by repeated
 * add, slot reads the backing array directly, and assertSlotsMatchIndices compares each slot's
 * position with the index written into its node.
 */
package app.heap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class BinaryHeapTest {
    class Node(val v: Int) : HeapNode, Comparable<Node> {
        /**
         * Starts at -2, so a node the heap never touched differs from the -1 that removal writes.
         */
        private var index = -2
        private var heap: BinaryHeap<*>? = null
        override fun setIndex(index: Int) { this.index = index }
        override fun setHeap(heap: BinaryHeap<*>?) { this.heap = heap }
        override fun getIndex() = index
        override fun getHeap() = heap
        /**
         * Ordering by v makes removeAt(0) return the smallest remaining value.
         */
        override fun compareTo(other: Node) = v.compareTo(other.v)
    }

    private fun heapOf(vararg values: Int) = BinaryHeap<Node>().apply { values.forEach { add(Node(it)) } }

    // The slot array is a HeapNode array, so it is read through a star projection.
    private fun slot(heap: BinaryHeap<*>, i: Int) = heap.items!![i]!!

    private fun assertSlotsMatchIndices(heap: BinaryHeap<Node>) {
        for (i in 0 until heap._size) assertEquals(i, slot(heap, i).getIndex())
    }

    @Test
    fun removingTheTopYieldsAscendingOrderPastTheInitialCapacity() {
        val heap = heapOf(5, 3, 9, 1, 7, 2, 8, 6, 4)
        assertSlotsMatchIndices(heap)
        val out = List(9) { heap.removeAt(0).v }
        assertEquals((1..9).toList(), out)
        assertNull(heap.peek())
    }

    @Test
    fun removingFromTheMiddleKeepsOrderAndDetachesTheNode() {
        val heap = heapOf(1, 10, 2, 11, 12, 3, 4)
        val removed = slot(heap, 4) as Node
        assertSame(removed, heap.removeAt(4))
        assertEquals(-1, removed.getIndex())
        assertNull(removed.getHeap())
        assertSlotsMatchIndices(heap)
        // The expected list omits 12, so slot 4 held 12, and the other six still drain in
        // ascending order.
        assertEquals(listOf(1, 2, 3, 4, 10, 11), List(6) { heap.removeAt(0).v })
    }
}
