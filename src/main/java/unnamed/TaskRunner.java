/*
 * Runnable that turns one completed Play services Task into a dependent result. A cancelled source
 * cancels the scheduler; otherwise the holder's handler runs on the task, and its return value or
 * exception completes the scheduler. Each run calls exactly one of trySetCanceled, setException or
 * setResult.
 */
package unnamed;

import com.google.android.gms.tasks.Task;


import com.google.android.gms.tasks.RuntimeExecutionException;

public final class TaskRunner implements Runnable {
    public final Task task;
    public final DispatchExecutor taskHolder;

    public TaskRunner(DispatchExecutor taskHolder, Task task) {
        this.taskHolder = taskHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        // When task.isCanceled() is true the scheduler is canceled and the handler never runs.
        if (task.isCanceled()) {
            this.taskHolder.scheduler.trySetCanceled();
            return;
        }

        Object result;
        try {
            result = this.taskHolder.handler.then(this.task);
        } catch (RuntimeExecutionException e) {
            // RuntimeExecutionException wraps the task's own failure, so an Exception cause is
            // reported instead of the wrapper; any other cause keeps the wrapper.
            if (e.getCause() instanceof Exception) {
                this.taskHolder.scheduler.setException((Exception) e.getCause());
            } else {
                this.taskHolder.scheduler.setException(e);
            }
            return;
        } catch (Exception e2) {
            this.taskHolder.scheduler.setException(e2);
            return;
        }
        this.taskHolder.scheduler.setResult(result);
    }
}
