package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SemanticVersionTest {
    @Test
    fun versionsOrderByMajorThenMinorThenPatch() {
        assertEquals(66837, SemanticVersion.CURRENT.packedCode)
        assertTrue(SemanticVersion(1, 5, 255) < SemanticVersion(1, 6, 0))
        assertTrue(SemanticVersion(1, 255, 255) < SemanticVersion(2, 0, 0))
        assertEquals(SemanticVersion(1, 5, 21), SemanticVersion.CURRENT)
        assertEquals(SemanticVersion(1, 5, 21).hashCode(), SemanticVersion.CURRENT.hashCode())
    }

    @Test
    fun componentsMustFitInEightBits() {
        SemanticVersion(255, 255, 255)
        assertThrows(IllegalArgumentException::class.java) { SemanticVersion(0, 256, 0) }
        assertThrows(IllegalArgumentException::class.java) { SemanticVersion(0, 0, -1) }
    }
}
