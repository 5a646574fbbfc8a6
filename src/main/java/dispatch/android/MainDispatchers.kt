/*
 * Builds a main-looper Handler and wraps it in a dispatcher, choosing how to get an asynchronous
 * handler by platform level.
 */
package dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper

// Prefers an asynchronous Handler, falling back to a regular one when the platform offers none.
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    // From API 28 the static createAsync factory is called by reflection, and failures here are
    // not caught.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            .invoke(null, looper) as Handler
    }
    // Below API 28 it tries the hidden constructor whose final true argument asks for asynchronous
    // messages.
    return try {
        Handler::class.java
            .getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            .newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        Handler(looper)
    }
}

/**
 * Any exception while building the handler or dispatcher leaves this null.
 */
private val default: MainDispatcherBase? = runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()
