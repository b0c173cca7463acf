package unnamed

import kotlinx.coroutines.Deferred

/**
 * Awaits every [Deferred] of [deferreds] (AwaitAllKt's awaitAll): the values in their order, or the
 * first failure, which cancels the wait for the rest. Hands on to kotlinx's awaitAll.
 */
internal class AwaitAllBuilder<T>(private val deferreds: Array<out Deferred<T>>) {
    suspend fun await(): List<T> = kotlinx.coroutines.awaitAll(*deferreds)
}
