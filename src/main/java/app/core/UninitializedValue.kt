package app.core

/**
 * SynchronizedLazy's marker for a value not computed yet; no initializer result is this object.
 */
internal object UninitializedValue
