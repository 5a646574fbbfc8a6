package dispatch.android

import kotlinx.coroutines.MainCoroutineDispatcher as z0_2

/**
 * Sealed: subclasses must live in this package and module.
 */
internal sealed class MainDispatcherBase : z0_2()
