/*
 * Wraps a coroutine continuation so that it runs under a supplied CoroutineContext: getContext
 * returns that context, and resumeWith forwards each result unchanged to the wrapped continuation.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;


import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/* 包装一层 continuation，用于提供指定的 context */
public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {

    public ContinuationWrapper(@NotNull final Continuation<? super T> origin,
                               @NotNull final CoroutineContext context) {
        // The cast only narrows the generic type; a continuation of any supertype of T accepts a
        // T.
        delegate = (Continuation<T>) origin;
        this.context = context;
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(@NotNull final Object o) {
        delegate.resumeWith(o);
    }

    @Nullable
    @Override
    public StackTraceElement getStackTraceElement() {
        // This wrapper adds no stack element of its own.
        return null;
    }

    @Nullable
    @Override
    public CoroutineStackFrame getCallerFrame() {
        // Lets stack-frame walking pass through the wrapper to the delegate when the delegate is
        // itself a frame; otherwise the chain ends here.
        return delegate instanceof CoroutineStackFrame
                ? (CoroutineStackFrame) delegate : null;
    }

    @NotNull
    public final Continuation<T> delegate;

    @NotNull
    public final CoroutineContext context;
}
