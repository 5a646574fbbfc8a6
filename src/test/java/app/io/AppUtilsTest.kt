/*
 * Exercises AppUtils helpers: file copying with its three error messages, floor modulus, and a
 * launch wrapper that turns an integer start code into a coroutine start mode. Real files live in
 * a TemporaryFolder, and anonymous File subclasses override canWrite or length to force the
 * failure paths.
 */
package app.io

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class AppUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun copyFileCreatesMissingFoldersAndCopiesEveryByte() {
        // 10000 values of it.toByte() wrap through every byte value many times, so a dropped or
        // reordered chunk fails the content check.
        val src = tmp.newFile("a.bin").apply { writeBytes(ByteArray(10000) { it.toByte() }) }
        // Neither x nor y exists yet, so the copy has to create both folders.
        val dst = File(tmp.root, "x/y/b.bin")
        AppUtils.copyFile(src, dst)
        assertTrue(src.readBytes().contentEquals(dst.readBytes()))
    }

    @Test
    fun copyFileErrorPaths() {
        val missing = assertThrows(IOException::class.java) { AppUtils.copyFile(File(tmp.root, "none"), File(tmp.root, "b")) }
        assertTrue(missing.message!!.endsWith("does not exist"))
        val src = tmp.newFile("c.bin").apply { writeText("abc") }
        // Returning false from canWrite makes an existing file look unwritable without touching
        // its permissions.
        val readOnly = object : File(tmp.newFile("ro.bin").path) { override fun canWrite() = false }
        val e = assertThrows(IOException::class.java) { AppUtils.copyFile(src, readOnly) }
        assertTrue(e.message!!.startsWith("Unable to open file"))
        // A source whose length disagrees with the written copy is reported as a short copy.
        val growing = object : File(src.path) { override fun length() = super.length() + 1 }
        val short = assertThrows(IOException::class.java) { AppUtils.copyFile(growing, File(tmp.root, "d.bin")) }
        assertTrue(short.message!!.startsWith("Failed to copy full contents"))
    }

    @Test
    fun floorModIsNeverNegativeForAPositiveDivisor() {
        // -7 = 3 * (-3) + 2, so the result is 2 rather than the -1 that % gives.
        assertEquals(2, AppUtils.floorMod(-7, 3))
        assertEquals(1, AppUtils.floorMod(7, 3))
        assertEquals(0, AppUtils.floorMod(-6, 3))
        assertThrows(ArithmeticException::class.java) { AppUtils.floorMod(1, 0) }
    }

    @Test
    fun launchStartCodeIsTheCoroutineStartOrdinalPlusOne() {
        val scope = CoroutineScope(Job())
        var ranOn: Thread? = null
        // Code 2 is LAZY's ordinal 1 plus one, so the job is neither active nor completed until
        // something starts it.
        val lazy = AppUtils.launch(scope, start = 2) { ranOn = Thread.currentThread() }
        assertFalse(lazy.isActive || lazy.isCompleted)
        AppUtils.launch(scope, start = 4) { ranOn = Thread.currentThread() }
        // Code 4 maps to UNDISPATCHED, which runs the block at once on the calling thread, so
        // ranOn is set before launch returns.
        assertSame(Thread.currentThread(), ranOn)
        // No start mode has ordinal 4, so code 5 matches no branch of the mapping.
        assertThrows(NoWhenBranchMatchedException::class.java) { AppUtils.launch(scope, start = 5) {} }
    }
}
