/*
 * Bridges a select implementation to a caller's continuation. getResult returns at once if the
 * continuation has already completed. Otherwise it runs doSelect in a new coroutine and resumes
 * the continuation with the selected value or the thrown exception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@PublishedApi
internal class SelectBuilderImpl<in R>(uCont: Continuation<R>) : SelectImplementation<R>(uCont.context) {
    private val continuation =
        CancellableContinuationImpl(uCont.intercepted(), 1)

    @PublishedApi
    internal fun getResult(): Any? {
        if (continuation.isCompleted) {
            return continuation.getResult()
        }

        // UNDISPATCHED runs doSelect immediately on the current thread up to its first suspension,
        // so a select that completes without suspending is already resolved when getResult below
        // reads it.
        CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) {
            val selectResult: Any?
            try {
                selectResult = doSelect()
            } catch (ex: Throwable) {
                continuation.resumeCancellableWithException(ex)
                return@launch
            }
            continuation.resumeCancellable(selectResult)
        }
        return continuation.getResult()
    }

    @PublishedApi
    internal fun resumeWithException(ex: Throwable) {
        continuation.resumeWith(Result.Companion.failure(ex))
    }
}
