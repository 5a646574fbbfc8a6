/*
 * JUnit tests for the CompatUtils ASCII case helpers, removal from a set, and the element-index
 * check.
 */
package compat

import com.google.common.collect.HashMultiset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CompatUtilsTest {
    @Test
    fun asciiCaseChangesOnlyAsciiLettersAndKeepsUnchangedInput() {
        // Only A to Z and a to z change; É and é pass through unchanged.
        assertEquals("abc-xyzÉ", CompatUtils.toLowerAscii("aBc-XYZÉ"))
        assertEquals("ABC-XYZé", CompatUtils.toUpperAscii("aBc-xyzé"))
        val lower = "already lower é"
        // assertSame shows that input needing no change comes back as the same instance.
        assertSame(lower, CompatUtils.toLowerAscii(lower))
        val upper = "ALREADY UPPER 1"
        assertSame(upper, CompatUtils.toUpperAscii(upper))
    }

    @Test
    fun removeAllFromSetHandlesMultisetsLargerSetsAndLists() {
        val set = mutableSetOf("a", "b", "c")
        // A multiset with a duplicate and an absent element still removes a; true means the set
        // changed.
        assertTrue(CompatUtils.removeAllFromSet(set, HashMultiset.create(listOf("a", "a", "z"))))
        assertEquals(setOf("b", "c"), set)
        // An argument larger than the set works too.
        assertTrue(CompatUtils.removeAllFromSet(set, setOf("b", "x", "y")))
        assertEquals(setOf("c"), set)
        // When no element is present, the result is false and the set is left unchanged.
        assertFalse(CompatUtils.removeAllFromSet(set, listOf("q", "q")))
        assertEquals(setOf("c"), set)
    }

    @Test
    fun checkElementIndexReturnsAValidIndexAndRejectsOneOutside() {
        assertEquals(2, CompatUtils.checkElementIndex(2, 3))
        // An index equal to the size is out of range.
        assertThrows(IndexOutOfBoundsException::class.java) { CompatUtils.checkElementIndex(3, 3) }
    }
}
