/*
 * Wraps a thrown exception in a serializable Failure marker; exceptionOrNull recovers it from any
 * value, giving null for non-Failure values, including null.
 */
package app.core

import java.io.Serializable

class Result<in T>  : Serializable {
    companion object {
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
        }
    }

    class Failure(
        val exception: Throwable
    ) : Serializable {
        /**
         * Two Failures are equal when their exceptions are equal, so hashCode delegates to the
         * exception.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
