package app.io

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.NoWhenBranchMatchedException
import app.core.Unit
import kotlinx.coroutines.Job as t0_2
import kotlinx.coroutines.CoroutineScope as v_2
import kotlin.coroutines.CoroutineContext as f_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object AppUtils {

    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {

        if (!src.exists()) {
            throw IOException(StringBuffer().append("File ").append(src).append(" does not exist").toString())
        }

        // The mkdirs result is ignored. A failure surfaces when the output stream is opened.
        if (dst.parentFile != null && !dst.parentFile.exists()) {
            dst.parentFile.mkdirs()
        }

        if (dst.exists() && !dst.canWrite()) {
            throw IOException(StringBuffer().append("Unable to open file ").append(dst).append(" for writing.").toString())
        }

        val srcStream: InputStream = FileInputStream(src)
        val dstStream: OutputStream = FileOutputStream(dst)

        val buffer = ByteArray(4096)

        var len: Int = 0
        // read returns -1 at end of file. Only the bytes actually read, up to 4096, are written
        // each pass.
        while (-1 != srcStream.read(buffer).also({ len = it })) dstStream.write(buffer, 0, len)

        // Close failures are ignored; the length check below detects incomplete copies
        try {
            srcStream.close()
        } catch (e: IOException) {
        }

        try {
            dstStream.close()
        } catch (e: IOException) {
        }

        if (src.length() != dst.length()) {
            throw IOException(StringBuffer().append("Failed to copy full contents from ").append(src).append(" to ").append(dst).toString())
        }
    }

    fun launch(
        scope: v_2,
        context: f_2 = EmptyCoroutineContext,
        start: Int = 1,
        block: suspend v_2.() -> kotlin.Unit
    ): t0_2 {

        // Starts from the scope's context plus the given one. The default dispatcher is added only
        // when that result lacks an interceptor.
        // Falls back to the default dispatcher when no interceptor is present

        // Case 1 starts nothing here. Case 3 runs the block on the calling thread.
        val coroutine = scope.launch(context, when (start - 1) {
            0 -> CoroutineStart.DEFAULT
            1 -> CoroutineStart.LAZY
            2 -> CoroutineStart.ATOMIC
            3 -> CoroutineStart.UNDISPATCHED
            else -> throw NoWhenBranchMatchedException()
        }, block)

        return coroutine
    }

    /**
     * For positive y the result lies in 0 until y. For example, floorMod(-7, 3): -7 % 3 = -1, so
     * 2. y = 0 throws ArithmeticException.
     */
    fun floorMod(x: Int, y: Int): Int {
        val r = x % y
        return if (r >= 0) r else r + y
    }

    suspend fun <T> withContext(
        context: f_2,
        block: suspend v_2.() -> T
    ): T {

        // If the combined context's job is no longer active, this fails before the block runs.
        // An unchanged context runs the block in place with no dispatch.
        val result = kotlinx.coroutines.withContext(context, block)
        return result
    }

}
