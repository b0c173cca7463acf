package unnamed;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;

public final class DispatchExecutor implements TaskDispatcher {

    public final Executor executor;
    public final TaskHandler handler;
    public final TaskScheduler scheduler;

    public DispatchExecutor(@NonNull Executor executor, @NonNull TaskHandler handler, @NonNull TaskScheduler scheduler) {
        this.executor = executor;
        this.handler = handler;
        this.scheduler = scheduler;
    }

    public static TaskHandler getHandler(DispatchExecutor dispatchExecutor) {
        return dispatchExecutor.handler;
    }

    public static TaskScheduler getScheduler(DispatchExecutor dispatchExecutor) {
        return dispatchExecutor.scheduler;
    }

    @Override
    public final void unsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void dispatch(@NonNull Task task) {
        // Each task is wrapped with this dispatcher and handed to the executor, so the executor
        // decides where it runs. A RejectedExecutionException from execute reaches the caller.
        DispatchRunnable runnable = new DispatchRunnable(this, task);
        executor.execute(runnable);
    }
}
