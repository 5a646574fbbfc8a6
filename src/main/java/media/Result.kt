package media

/**
 * State of a load as the view models post it: Loading, Empty, or Success carrying the data.
 */
sealed class Result {
    object Loading : Result()

    object Empty : Result() {
        @JvmField
        val instance: Empty = this
    }

    data class Success(val data: Any?) : Result()
}
