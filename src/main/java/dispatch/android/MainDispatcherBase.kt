/*
 * Sealed, so subclasses such as HandlerDispatcher must share this package and module.
 */
package dispatch.android

import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class MainDispatcherBase : MainCoroutineDispatcher()
