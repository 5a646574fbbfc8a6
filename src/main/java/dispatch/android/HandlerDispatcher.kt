/*
 * Runs coroutine blocks by posting them to an Android Handler, while the immediate variant runs
 * them in place when already on that handler's looper.
 */
package dispatch.android

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

internal class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val isImmediate: Boolean
) : MainDispatcherBase() {

    @Volatile
    private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

    /**
     * A non-immediate instance builds a second instance on the same handler with isImmediate true,
     * whose own immediate is itself, so the chain stops after one step.
     */
    override val immediate: HandlerDispatcher = _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    /**
     * Equality checks only handler identity, so a dispatcher and its immediate twin compare equal.
     */
    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)
    override fun toString(): String = (name ?: handler.toString()).let { n -> if (isImmediate) "$n.immediate" else n }
}
