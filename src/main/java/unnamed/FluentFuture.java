package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;


import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.functions.Function1;

/**
 * A future that supports fluent chains of operations: transforms, fallbacks on failure and
 * timeouts, each producing a new {@code FluentFuture}.
 */
@com.google.errorprone.annotations.DoNotMock("Use FluentFuture.from(Futures.immediate*Future) or SettableFuture")
@Annotations4
@CrossCompiled(emulated = true)
public abstract class FluentFuture<V> extends AbstractResultFuture<V> {

    /**
     * Both constructors do the same thing.
     */
    public FluentFuture() {
        super(0);
    }

    @Deprecated
    public static <V> FluentFuture<V> requireFluent(FluentFuture<V> future) {
        // Only a null check; the same instance is returned.
        return Objects.requireNonNull(future);
    }

    /**
     * Creates a {@code FluentFuture} that holds the result of the given future.
     *
     * <p>If the given future is already a {@code FluentFuture}, it is returned directly.
     */
    public static <V> FluentFuture<V> from(FutureSource<V> future) {
        // Identity check only: a FluentFuture argument is returned as the same object, not
        // wrapped.
        return future instanceof FluentFuture ? (FluentFuture<V>) future : new ImmediateFuture<>(future);
    }

    /**
     * Registers a callback to be run on {@code executor} when this future's computation is
     * complete.
     *
     * @param callback the callback to invoke when this future is done
     * @param executor the executor to run {@code callback} when the future completes
     */
    public final void addCallback(ResultCallback14<? super V> callback, Executor executor) {
        Listeners.addCallback(this, callback, executor);
    }

    /**
     * Returns a new {@code FluentFuture} whose result comes from the async {@code fallback} if this
     * future fails with an exception of the given {@code exceptionType}, or otherwise completes with
     * this future's result.
     *
     * @param exceptionType the exception type that triggers use of {@code fallback}
     * @param fallback the fallback async function
     * @param executor the executor
     */
    @PartialSupport.Restricted("AVAILABLE but requires exceptionType to be Throwable.class")
    @IgnorableResult
    public final <X extends Throwable> FluentFuture<V> catchingAsync(
            Class<X> exceptionType, Mapper<? super X, ? extends V> fallback, Executor executor) {
        // The cast expects the helper to return a FluentFuture; any other type fails with
        // ClassCastException.
        return (FluentFuture<V>) FallbackFutures.createAsync(this, exceptionType, fallback, executor);
    }

    /**
     * Returns a new {@code FluentFuture} whose result comes from {@code fallback} if this future
     * fails with an exception of the given {@code exceptionType}, or otherwise completes with this
     * future's result.
     *
     * @param exceptionType the exception type that triggers use of {@code fallback}
     * @param fallback the fallback function
     * @param executor the executor
     */
    @PartialSupport.Restricted("AVAILABLE but requires exceptionType to be Throwable.class")
    @IgnorableResult
    public final <X extends Throwable> FluentFuture<V> catching(
            Class<X> exceptionType, Function1<? super X, ? extends V> fallback, Executor executor) {
        // The same cast rule applies as in catchingAsync.
        return (FluentFuture<V>) FallbackFutures.create(this, exceptionType, fallback, executor);
    }

    /**
     * Returns a new {@code FluentFuture} whose result is produced asynchronously from the result of
     * this future.
     *
     * @param function a function to choose a value based on this future's result
     * @param executor Executor to run the function in.
     */
    public final <T> FluentFuture<T> transformAsync(
            Mapper<? super V, T> function, Executor executor) {
        return (FluentFuture<T>) Transforms.createAsync(this, function, executor);
    }

    /**
     * Returns a new {@code FluentFuture} whose result is derived from the successful result of this
     * future.
     *
     * @param function a Function to transform the result of this future to the result of the
     *     returned future.
     * @param executor Executor to run the function in.
     */
    public final <T> FluentFuture<T> transform(Function1<? super V, T> function, Executor executor) {
        return (FluentFuture<T>) Transforms.create(this, function, executor);
    }

    /**
     * Returns a future that delegates to this future but finishes early if the specified duration
     * expires. If this future is already done, it is returned as is.
     *
     * @param timeout when to time out the future
     * @param unit the time unit of the time parameter
     * @param scheduledExecutor the timer service which will schedule the timing out task
     */
    @PlatformSpecific
    @IgnorableResult
    public final FluentFuture<V> withTimeout(
            long timeout, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
        // When this future is already done, no timeout task is given to scheduledExecutor.
        return isDone()
                ? this
                : (FluentFuture<V>) Timeouts.create(this, timeout, unit, scheduledExecutor);
    }

    public FluentFuture(int unused) {
        super(0);
    }

    /**
     * Final overrides only delegate to super, so no subclass can change cancel, get, isDone or
     * addListener.
     */
    public abstract static class FutureImpl<V> extends FluentFuture<V> implements FutureHolder.Trusted<V> {
        public FutureImpl() {
            super(0);
        }

        @Override
        @CanIgnoreReturnValue
        public final boolean cancel(boolean value) {
            return super.cancel(value);
        }

        @Override
        @ParametricNull
        @CanIgnoreReturnValue
        public final V get() throws InterruptedException, ExecutionException {
            return super.get();
        }

        @Override
        public final boolean isCancelled() {
            // Reads the stored value directly: true only once it holds a CancelledMarker, so a
            // pending future reports false.
            return value instanceof FutureHolder.CancelledMarker;
        }

        @Override
        public final boolean isDone() {
            return super.isDone();
        }

        @Override
        public final void addListener(Runnable listener, Executor executor) {
            super.addListener(listener, executor);
        }

        @Override
        @ParametricNull
        @CanIgnoreReturnValue
        public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return super.get(timeout, unit);
        }

        public FutureImpl(int unused) {
            super(0);
        }
    }
}
