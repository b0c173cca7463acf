package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

@CheckedResults
@NonNullElements
@TranspileIncompatible
@PlatformIncompatible
public abstract class ListeningExecutorServiceBase extends AbstractExecutorService implements ListeningExecutor {
    /**
     * Final, so every task that AbstractExecutorService builds comes from TrustedTasks.
     */
    @Override
    @IgnorableResult
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, @TypeNullable T val) {
        return TrustedTasks.fromRunnable(runnable, val);
    }

    @Override
    @IgnorableResult
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return TrustedTasks.fromCallable(callable);
    }

    @Override
    @IgnorableResult
    public FutureSource<?> submit(Runnable runnable) {
        // super.submit returns the task made by newTaskFor. The casts rely on TrustedTasks
        // producing FutureSource instances.
        return (FutureSource) super.submit(runnable);
    }

    @Override
    @IgnorableResult
    public <T> FutureSource<T> submit(Runnable runnable, @TypeNullable T val) {
        return (FutureSource) super.submit(runnable, val);
    }

    @Override
    @IgnorableResult
    public <T> FutureSource<T> submit(Callable<T> callable) {
        return (FutureSource) super.submit(callable);
    }
}
