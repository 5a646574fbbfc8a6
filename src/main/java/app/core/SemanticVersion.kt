/*
 * Holds a three-part version, rejects any part outside 0..255, and packs the parts into one Int
 * that ordering, equality and hashing all use.
 */
package app.core

class SemanticVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemanticVersion> {
    init {
        require(!(major !in 0..255 || minor !in 0..255 || patch !in 0..255)) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Each part takes 8 bits: 1.5.21 packs to 65536 + 1280 + 21 = 66837.
     */
    val packedCode = (major shl 16) + (minor shl 8) + patch

    override fun compareTo(other: SemanticVersion): Int {
        // Packed codes lie in 0..16777215, so this difference cannot overflow and its sign gives
        // the order.
        return packedCode - other.packedCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticVersion) return false
        return packedCode == other.packedCode
    }

    override fun hashCode() = packedCode

    override fun toString() = "$major.$minor.$patch"

    companion object {
        val CURRENT = SemanticVersion(1, 5, 21)
    }
}
