/*
 * Resumes a waiting Continuation with the result of this coroutine. afterCompletion resumes it
 * through the continuation's interceptor and in a cancellable way, while afterResume calls
 * resumeWith directly. In both, recoverResult turns the final state into a Result. The wrapped
 * continuation is also reported as the caller stack frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContinuationWrapper2<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
    @ImmutableMarker
    @NotNull
    public final Continuation<T> continuation;

    public ContinuationWrapper2(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, true, true);
        // Unchecked cast that lets the wrapper resume a continuation typed for any supertype of T.
        this.continuation = (Continuation<T>) continuation;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void afterCompletion(@Nullable Object state) {
        Continuation<T> delegate = this.continuation;
        DispatchedContinuationKt.resumeCancellableWith(
                IntrinsicsKt.intercepted(delegate),
                CompletionStateKt.recoverResult(state, delegate));
    }

    @Override
    public void afterResume(@Nullable Object state) {
        this.continuation.resumeWith(CompletionStateKt.recoverResult(state, this.continuation));
    }

    @Override
    @Nullable
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        // Null when the continuation is not itself a stack frame, which ends the frame chain
        // there.
        return null;
    }

    @Override
    @Nullable
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
