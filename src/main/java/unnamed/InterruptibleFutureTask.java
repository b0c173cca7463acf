/*
 * A future that can also be run as a Runnable: it wraps either a Callable, whose value completes
 * the future, or an AsyncCallable, whose returned future is linked to this one through setFuture.
 * The wrapped job lives in the volatile task field as a CallableTask or AsyncCallableTask; run
 * executes it and then clears the field, so a second run does nothing and pendingToString falls
 * back to the base description. Each inner task reports its result or failure into the enclosing
 * future through set, setFuture or setException, and answers isDone from that future.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.common.util.concurrent.AsyncCallable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

import javax.annotation.CheckForNull;

@ElementsNonNull
@EmulatedMarker
public class InterruptibleFutureTask<V> extends FluentFuture.FutureImpl<V> implements RunnableFuture<V> {
    /**
     * Volatile because run, interruptTask and pendingToString may be called on different threads;
     * each reads it once into a local so a concurrent clear cannot null it between the check and
     * the call.
     */
    @CheckForNull
    public volatile InterruptibleTask<?> task;

    public static <V> InterruptibleFutureTask<V> create(AsyncCallable<V> callable) {
        return new InterruptibleFutureTask<>(callable);
    }

    public InterruptibleFutureTask(AsyncCallable<V> callable) {
        super(0);
        this.task = new AsyncCallableTask(callable);
    }

    public static <V> InterruptibleFutureTask<V> fromRunnable(Runnable runnable, @Nullable V v) {
        return new InterruptibleFutureTask<>(Executors.callable(runnable, v));
    }

    public static <V> InterruptibleFutureTask<V> fromCallable(Callable<V> callable) {
        return new InterruptibleFutureTask<>(callable);
    }

    public InterruptibleFutureTask(Callable<V> callable) {
        super(0);
        this.task = new CallableTask(callable);
    }

    @Override
    public void interruptTask() {
        InterruptibleTask<?> localTask;
        // The running job is interrupted only when wasInterrupted() reports true, but the field is
        // cleared in either case, so a later run finds nothing to execute.
        if (wasInterrupted() && (localTask = this.task) != null) {
            localTask.interruptTask();
        }
        this.task = null;
    }

    @Override
    public void run() {
        InterruptibleTask<?> localTask = this.task;
        if (localTask != null) {
            localTask.run();
        }
        // Cleared after the job returns, so a repeated run is a no-op and the wrapped callable is
        // no longer referenced.
        this.task = null;
    }

    @Override
    @CheckForNull
    public String pendingToString() {
        InterruptibleTask<?> localTask = this.task;
        if (localTask != null) {
            // While the job is still held, its description replaces the base pending text.
            return "task=[" + ((Object) localTask) + "]";
        }
        return super.pendingToString();
    }

    public final class CallableTask extends InterruptibleTask<V> {
        public final Callable<V> callable;

        public CallableTask(Callable<V> callable) {
            super(0);
            callable.getClass();
            this.callable = callable;
        }

        @Override
        public final boolean isDone() {
            // Done-ness is taken from the enclosing future, so a future that was already completed
            // or cancelled is visible to the task.
            return InterruptibleFutureTask.this.isDone();
        }

        @Override
        @Nullable
        public V runInterruptibly() throws Exception {
            return this.callable.call();
        }

        @Override
        public void onSuccess(@Nullable V result) {
            // A normal return completes the future with the callable's value, which may be null.
            InterruptibleFutureTask.this.set(result);
        }

        @Override
        public void onError(Throwable cause) {
            // Any exception from the callable fails the future with that cause.
            InterruptibleFutureTask.this.setException(cause);
        }

        @Override
        public String toPendingString() {
            return this.callable.toString();
        }
    }

    public final class AsyncCallableTask extends InterruptibleTask<FutureSource<V>> {
        public final AsyncCallable<V> callable;

        public AsyncCallableTask(AsyncCallable<V> callable) {
            super(0);
            callable.getClass();
            this.callable = callable;
        }

        @Override
        public final boolean isDone() {
            return InterruptibleFutureTask.this.isDone();
        }

        @Override
        public FutureSource<V> runInterruptibly() throws Exception {
            FutureSource<V> futureSource = this.callable.call();
            // An AsyncCallable must return a future; a null return fails here with a message that
            // suggests an immediate null future instead.
            Checks.checkNotNull(futureSource, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", this.callable);
            return futureSource;
        }

        @Override
        public void onSuccess(FutureSource<V> futureSource) {
            // The outer future is not completed yet; it takes on the result of the returned future
            // once that one finishes.
            InterruptibleFutureTask.this.setFuture(futureSource);
        }

        @Override
        public void onError(Throwable cause) {
            InterruptibleFutureTask.this.setException(cause);
        }

        @Override
        public String toPendingString() {
            return this.callable.toString();
        }
    }
}
