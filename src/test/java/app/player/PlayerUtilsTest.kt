/*
 * Exercises player helpers on their own. A track selection parameter set is written to a Parcel
 * and read back, then its equality rules are checked. A socket factory applies a configured
 * receive buffer and records each socket it touches, and a read-only key view is tested with its
 * indexed iterator base. params() builds one fixed parameter set in which only the override value,
 * the disabled flag under key 3 and the text language list vary, so each test changes one input
 * and watches equality follow.
 */
package app.player

import android.os.Parcel
import android.util.SparseArray
import android.util.SparseBooleanArray
import com.google.common.collect.ImmutableList
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerUtilsTest {
    private fun params(override: Int, disabledValue: Boolean, textLanguages: List<String> = listOf("es")) =
        TrackSelectionParameters(
            1920, 1080, 30, 5_000_000, 0, 0, 0, 0, true, false, true, 6, 320_000, true,
            ImmutableList.of("es", "en"), ImmutableList.copyOf(textLanguages), 1, 0, 0, false, false, false, true,
            ImmutableList.of("fr"), ImmutableList.of("de"), 2, true, 3, false, true, false, true, false,
            SparseArray<Map<TrackType, TrackOverride>>().apply { put(2, mapOf(TrackType(1) to TrackOverride(override))) },
            SparseBooleanArray().apply { put(3, disabledValue) })

    @Test
    fun parametersSurviveAParcelRoundTrip() {
        val original = params(override = 4, disabledValue = true)
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // This rewinds the parcel to its start; without it, createFromParcel would begin reading
        // where writing ended.
        parcel.setDataPosition(0)
        val copy = TrackSelectionParameters.CREATOR.createFromParcel(parcel)
        assertEquals(original, copy)
        assertEquals(original.hashCode(), copy.hashCode())
        assertEquals(listOf("es"), copy.primaryLanguages)
        assertEquals(TrackOverride(4), copy.overrides.get(2)[TrackType(1)])
        // No bytes are left unread, so the reader consumed exactly what the writer wrote; a field
        // skipped on either side would leave a remainder or overrun.
        assertEquals(0, parcel.dataAvail())
    }

    @Test
    fun equalityComparesOverrideValuesParentFieldsAndDisabledKeysOnly() {
        // The disabled flag for key 3 differs here but the sets are still equal, so equality looks
        // at which keys are disabled, not at their true or false values.
        assertEquals(params(4, true), params(4, false))
        assertNotEquals(params(4, true), params(5, true))
        assertNotEquals(params(4, true), params(4, true, textLanguages = listOf("it")))
        assertNotEquals(TrackSelectionParameters.DEFAULT, params(4, true))
    }

    @Test
    fun sslFactorySetsOnlyAPositiveBufferSizeAndRecordsEverySocket() {
        // The subclass records the size instead of applying it, so a value of -1 afterwards means
        // the factory never called setReceiveBufferSize.
        class RecordingSocket : Socket() {
            var requested = -1
            override fun setReceiveBufferSize(size: Int) { requested = size }
        }
        val config = ClientConfig(65536)
        val sized = RecordingSocket()
        TrackingSslSocketFactory(config).configureSocket(sized)
        assertEquals(65536, sized.requested)
        val plain = RecordingSocket()
        // A size of 0 is not positive, so the factory leaves this socket's buffer untouched, as
        // the -1 check below shows.
        val defaults = ClientConfig(0)
        TrackingSslSocketFactory(defaults).configureSocket(plain)
        assertEquals(-1, plain.requested)
        // Each config lists only the sockets configured through its own factory: one each here.
        assertEquals(listOf(sized), config.sockets)
        assertEquals(listOf(plain), defaults.sockets)
    }

    @Test
    fun keySetIsAReadOnlyViewOfTheMapAndIteratorsCheckTheirStart() {
        val map = linkedMapOf("a" to 1)
        // The key set is a live view. The key added to the map afterwards still appears, in the
        // map's insertion order.
        val keys = MapKeySet(map)
        map["b"] = 2
        assertEquals(listOf("a", "b"), keys.toList())
        // next() is called first so the iterator sits on a real element; the exception therefore
        // comes from the view being read-only, not from a remove with no current element.
        assertThrows(UnsupportedOperationException::class.java) { keys.iterator().apply { next() }.remove() }
        assertThrows(IndexOutOfBoundsException::class.java) {
            // Constructing with (2, 3) is expected to throw at once, before any element is read.
            object : AbstractIndexedIterator<Int>(2, 3) { override fun get(index: Int) = index }
        }
    }
}
