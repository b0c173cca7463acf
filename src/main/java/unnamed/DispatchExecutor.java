/*
 * Runs each Task passed to dispatch on the given executor by wrapping it in a new TaskRunner that
 * receives this instance as well as the task. Through that instance the runner can reach the
 * handler continuation and the scheduler, either directly from the fields or through the static
 * getters.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class DispatchExecutor implements TaskOutcomeListener {

    public final Executor executor;
    public final Continuation handler;
    public final TaskImpl scheduler;

    public DispatchExecutor(@NonNull Executor executor, @NonNull Continuation handler, @NonNull TaskImpl scheduler) {
        this.executor = executor;
        this.handler = handler;
        this.scheduler = scheduler;
    }

    public static Continuation getHandler(DispatchExecutor dispatchExecutor) {
        return dispatchExecutor.handler;
    }

    public static TaskImpl getScheduler(DispatchExecutor dispatchExecutor) {
        return dispatchExecutor.scheduler;
    }

    @Override
    public final void unsupported() {
        // This listener callback is rejected outright: any call fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void dispatch(@NonNull Task task) {
        // A new runner is built on each call, and the executor decides on which thread and in what
        // order it runs.
        TaskRunner runnable = new TaskRunner(this, task);
        executor.execute(runnable);
    }
}
