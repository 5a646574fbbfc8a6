/*
 * JUnit tests for JsonExtras: lenient parsing, serialization that leaves out nulls, the choice of
 * extra key, and lookup across parallel arrays.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonExtrasTest {
    /**
     * The "unset" default shows whether parsing wrote the field.
     */
    class Sample {
        var name: String? = "unset"
    }

    class Keyed {
        companion object {
            /**
             * JvmStatic gives Keyed a real static MY_EXTRA method, which is the form extraKey
             * reads.
             */
            @JvmStatic
            fun MY_EXTRA(): String = "keyed.extra"
        }
    }

    @Test
    fun malformedJsonFallsBackToAnEmptyObject() {
        assertEquals("kept", JsonExtras.fromJson("""{"name":"kept"}""", Sample::class.java).name)
        // Malformed input gives a fresh instance that keeps its defaults.
        assertEquals("unset", JsonExtras.fromJson("not json", Sample::class.java).name)
    }

    @Test
    fun nullFieldsAreLeftOutOfTheJson() {
        assertEquals("{}", JsonExtras.toJson2(Sample().apply { name = null }))
    }

    @Test
    fun keyIsTheStaticExtraMethodsValueElseTheClassName() {
        assertEquals("keyed.extra", JsonExtras.extraKey(Keyed::class.java))
        assertEquals(Sample::class.java.name, JsonExtras.extraKey(Sample::class.java))
    }

    @Test
    fun lookupMatchesFirstEqualKeyWithinTheShorterArray() {
        val keys = arrayOf<String?>("a", null, "b", "a")
        // The first match wins: index 0, not index 3.
        assertEquals("1", JsonExtras.lookupValue("a", keys, arrayOf("1", "2", "3", "4")))
        // A null key matches the null entry.
        assertEquals("2", JsonExtras.lookupValue(null, keys, arrayOf("1", "2", "3")))
        // b sits at index 2, past the two values, so the result is null.
        assertNull(JsonExtras.lookupValue("b", keys, arrayOf("1", "2")))
    }
}
