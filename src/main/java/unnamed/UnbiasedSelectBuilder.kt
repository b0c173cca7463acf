/*
 * Runs a select clause and hands its result to a caller's continuation, which is wrapped in jw0
 * after interception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@ApiVersionMarker
public class UnbiasedSelectBuilder<R>(cont: Continuation<R>) : SelectBuilderBase<R>(cont.context) {
    private val continuation = jw0(cont.intercepted(), 1)

    @ApiVersionMarker
    public fun completeExceptionally(e: Throwable) {
        continuation.resumeWith(Result.failure(e))
    }

    @ApiVersionMarker
    public fun awaitSelectResult(): Any? {
        // If this check passes, C() is returned at once and no coroutine is launched.
        if (continuation.j()) {
            return continuation.C()
        } else {
            // UNDISPATCHED makes doSelect start in the current thread before launch returns, so
            // the C() call below follows its first suspension or its completion.
            CoroutineScope(continuation.context).launch(start = CoroutineStart.UNDISPATCHED) {
                val result = try {
                    doSelect()
                } catch (e: Throwable) {
                    // Failures from doSelect go to the continuation as exceptions instead of
                    // escaping the launched coroutine.
                    resumeSelectWithException(continuation, e)
                    return@launch
                }
                resumeSelect(this@UnbiasedSelectBuilder.continuation, result)
            }
            return continuation.C()
        }
    }
}
