/*
 * Contract for resuming a suspended coroutine after a delay and for running a block after a
 * timeout. DefaultDelayImpl supplies default bodies that take the scheduler as an explicit
 * argument. delayDefault builds a cancellable continuation and relies on scheduleResumeAfterDelay
 * to resume it. invokeOnTimeoutDefault hands timeouts to the shared default delay.
 */
package unnamed;

import kotlin.DeprecationLevel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;

import kotlin.Unit;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface DelayScheduler {

    /**
     * Implementations must resume the given continuation once timeMillis has passed; delayDefault
     * stays suspended until they do.
     */
    void scheduleResumeAfterDelay(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation);

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @Nullable
    Object delay(long timeMillis, @NotNull Continuation<? super Unit> continuation);

    /**
     * The returned handle lets the caller cancel the pending block before it runs.
     */
    @NotNull
    DisposableHandle invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context);

    @SourceDebugExtension("SMAP\nDelay.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/Delay$DefaultImpls\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,162:1\n314#2,11:163\n*S KotlinDebug\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/Delay$DefaultImpls\n*L\n30#1:163,11\n*E\n")
    public static final class DefaultDelayImpl {
        /**
         * A non-positive delay returns Unit.INSTANCE at once without suspending or scheduling anything.
         */
        @Nullable
        @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
        public static Object delayDefault(@NotNull DelayScheduler scheduler, long timeMillis, @NotNull Continuation<? super Unit> continuation) {
            if (timeMillis <= 0) {
                return Unit.INSTANCE;
            }
            // Intercepting the caller's continuation makes the later resume dispatch through the
            // coroutine context's dispatcher.
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
            // Ties the continuation to the caller's Job, so cancelling the coroutine also cancels
            // the wait.
            cancellableContinuation.initCancellability();
            scheduler.scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
            // Yields COROUTINE_SUSPENDED while the scheduler has not yet resumed it, the usual
            // case, and returning that makes the caller suspend; if the scheduler resumed it
            // synchronously inside the call, Unit comes back at once.
            Object result = cancellableContinuation.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }

        /**
         * Delegates to the scheduler returned by DefaultExecutorKt.getDefaultDelay() and ignores the given scheduler.
         */
        @NotNull
        public static DisposableHandle invokeOnTimeoutDefault(@NotNull DelayScheduler scheduler, long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
            return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, block, context);
        }
    }
}
