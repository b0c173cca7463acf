/*
 * Executor service base whose submit methods return ListenableFuture. AbstractExecutorService
 * wraps each submitted task through newTaskFor, which here creates a ListenableFutureTask, and
 * then passes it to execute. Subclasses provide execute and the shutdown and termination methods.
 * The submit overrides only narrow the return type of the inherited results.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CheckReturnValue;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

@CheckReturnValue
@NonNullByDefault
@J2ktIncompatible
@GwtIncompatible
public abstract class ListeningExecutorServiceBase extends AbstractExecutorService implements ListeningExecutorService {
    /**
     * Final, so every task that AbstractExecutorService builds comes from ListenableFutureTask.
     */
    @Override
    @CanIgnoreReturnValue
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, @ParametricNullness T val) {
        // When the runnable finishes without throwing, the future completes with val.
        return ListenableFutureTask.create(runnable, val);
    }

    @Override
    @CanIgnoreReturnValue
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        // The future completes with the callable's return value or fails with what it throws.
        return ListenableFutureTask.create(callable);
    }

    @Override
    @CanIgnoreReturnValue
    public ListenableFuture<?> submit(Runnable runnable) {
        // super.submit returns the task made by newTaskFor. The casts rely on ListenableFutureTask
        // producing ListenableFuture instances.
        return (ListenableFuture) super.submit(runnable);
    }

    @Override
    @CanIgnoreReturnValue
    public <T> ListenableFuture<T> submit(Runnable runnable, @ParametricNullness T val) {
        // Same cast as the no-result submit; the future yields val on normal completion.
        return (ListenableFuture) super.submit(runnable, val);
    }

    @Override
    @CanIgnoreReturnValue
    public <T> ListenableFuture<T> submit(Callable<T> callable) {
        return (ListenableFuture) super.submit(callable);
    }
}
