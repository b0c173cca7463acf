/*
 * Turns a two-argument completion callback, taking a result and a throwable, into resuming a
 * Kotlin continuation with success or failure. apply forwards both arguments to complete and
 * always returns Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;


import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;
import kotlin.Unit;
import org.jetbrains.annotations.Nullable;

/**
 * BiFunction that resumes an associated continuation on completion.
 */
public final class ContinuationBiFunction<T> implements BiFunction {
    @Nullable
    @ImmutableMarker
    public volatile Continuation<? super T> cont;

    public ContinuationBiFunction(@Nullable Continuation<? super T> continuation) {
        this.cont = continuation;
    }

    @Override
    public Object apply(Object obj, Object th) {
        complete((T) obj, (Throwable) th);
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when no continuation is held. A null throwable resumes with the value itself as
     * a success; otherwise the throwable is wrapped as a failure result.
     */
    public void complete(@Nullable T t, @Nullable Throwable th) {
        Continuation<? super T> continuation = this.cont;
        if (continuation == null) {
            return;
        }
        if (th == null) {
            Result3.Companion companion = Result3.Companion;
            continuation.resumeWith(t);
            return;
        }
        // A CompletionException is replaced by its cause, so the continuation sees the underlying
        // error; a wrapper without a cause is passed on unchanged.
        if (th instanceof CompletionException) {
            CompletionException completionException = (CompletionException) th;
            if (completionException != null && completionException.getCause() != null) {
                th = completionException.getCause();
            }
        }
        Result3.Companion companion2 = Result3.Companion;
        continuation.resumeWith(ResultKt.createFailure(th));
    }
}
