package app.io

import androidx.appcompat.widget.m_2
import dc.c_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.NoWhenBranchMatchedException
import app.core.Unit
import app.heap.n_2
import app.heap.p_2
import lc.b0_2
import lc.e1_2
import lc.j1_2
import lc.o_2
import lc.t0_2
import lc.t_2
import lc.v_2
import lc.x0_2
import lc.y0_2
import lc.y_2
import v.g_2
import xb.d_2
import xb.e_2
import xb.f_2
import xb.h_2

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
        context: f_2 = h_2.q,
        start: Int = 1,
        block: c_2<in v_2, in d_2<in Unit>, Any?>
    ): t0_2 {

        // Starts from the scope's context plus the given one. The default dispatcher is added only
        // when that result lacks an interceptor.
        var newContext = scope.q().plus(context)
        val defaultDispatcher: t_2 = b0_2.a
        // Falls back to the default dispatcher when no interceptor is present
        if (newContext !== defaultDispatcher) {
            if (newContext.get(e_2.a_2.a) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
        }

        g_2.i(start)
        val coroutine = when (start) {
            2 -> y0_2(newContext, block)
            else -> e1_2(newContext, true)
        }

        coroutine.S()


        // Case 1 starts nothing here. Case 3 runs the block on the calling thread.
        when (g_2.g(start)) {
            0 -> m_2.c(block, coroutine, coroutine, null, 4)
            1 -> {}
            2 -> l.b_2.d(l.b_2.c(block, coroutine, coroutine)).d(Unit)
            3 -> {
                // Context state is installed for the call and restored in finally, even if the
                // block throws.
                val result = try {
                    val coroutineContext = coroutine.r
                    val oldState = p_2.b(coroutineContext, null)
                    try {
                        block.e(coroutine, coroutine)
                    } finally {
                        p_2.a(coroutineContext, oldState)
                    }
                } catch (e: Throwable) {
                    coroutine.d(m_2.a(e))
                    return coroutine
                }
                // A result that did not suspend completes the coroutine immediately.
                if (result !== yb.a_2.COROUTINE_SUSPENDED) {
                    coroutine.d(result)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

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

    fun <T> withContext(
        context: f_2,
        block: c_2<in v_2, in d_2<in T>, out Any?>,
        continuation: d_2<in T>
    ): Any? {
        var result: Any? = yb.a_2.COROUTINE_SUSPENDED
        val oldContext = continuation.getContext()
        val newContext = oldContext.plus(context)

        // If the combined context's job is no longer active, this fails before the block runs.
        val job = newContext.get(t0_2.k)
        if (job != null && !job.b()) {
            throw job.D()
        }

        // An unchanged context runs the block in place with no dispatch.
        if (newContext === oldContext) {
            val coroutine = n_2(newContext, continuation)
            result = f1.a_2.g(coroutine, coroutine, block)
        } else {
            val key = e_2.a_2.a
            if (newContext.get(key) != oldContext.get(key)) {
                // Different interceptor: dispatch and suspend unless already completed
                val coroutine = y_2(newContext, continuation)
                coroutine.S()
                m_2.c(block, coroutine, coroutine, null, 4)
                var suspended = false
                // Retries until the coroutine either records that the block completed (2) or this
                // call marks it suspended (0 to 1). Any other value is an error.
                while (true) {
                    val decision = coroutine._decision
                    if (decision != 0) {
                        if (decision != 2) {
                            throw IllegalStateException("Already suspended")
                        }
                        break
                    }
                    if (y_2.u.compareAndSet(coroutine, 0, 1)) {
                        suspended = true
                        break
                    }
                }
                if (suspended) {
                    return result
                }
                // The block finished first, so its completion is read synchronously. A wrapped
                // failure is rethrown as its exception.
                result = x0_2.a(coroutine.u())
                if (result is o_2) {
                    throw result.a
                }
                return result
            }
            // Same interceptor but different context elements, so the block runs without dispatch
            // under the new context state.
            val coroutine = j1_2(newContext, continuation)
            val oldState = p_2.b(newContext, null)
            try {
                result = f1.a_2.g(coroutine, coroutine, block)
            } finally {
                p_2.a(newContext, oldState)
            }
        }
        return result
    }

}
