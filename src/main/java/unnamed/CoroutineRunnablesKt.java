/*
 * Wraps a coroutine continuation, whose resume value is Unit, in a Runnable through
 * ContinuationRunnable, so that code expecting a Runnable can resume the coroutine.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * 将协程的 continuation 包装成 Runnable
 */
public final class CoroutineRunnablesKt {
    @NotNull
    public static final Runnable toRunnable(@NotNull kotlin.coroutines.Continuation<? super Unit> continuation) {
        // A new wrapper is built on each call, so two calls with the same continuation give two
        // distinct Runnable objects.
        return new ContinuationRunnable(continuation);
    }
}
