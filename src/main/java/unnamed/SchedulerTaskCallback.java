/*
 * Receives a running task's outcome and hands the bookkeeping to the scheduler's executor. The
 * task leaves runningTasks, a failure with requeue set moves it to the completed list, and the
 * next task is started.
 */
package unnamed;

public class SchedulerTaskCallback implements SchedulerTask.TaskListener {

    public final TaskScheduler taskScheduler;
    public final SchedulerTask task;

    public SchedulerTaskCallback(final TaskScheduler scheduler, final SchedulerTask task) {
        super();
        this.taskScheduler = scheduler;
        this.task = task;
    }

    @Override
    public void onFailure(final boolean requeue) {
        this.taskScheduler.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Acts only if the task is still running. A task already removed by cancelAll or
                // removeMatching triggers nothing, so a late report cannot start an extra task.
                if (taskScheduler.runningTasks.contains(task)) {
                    taskScheduler.runningTasks.remove(task);
                    if (requeue) {
                        // Requeued failures go to completedTasks, which pollNextTask draws from
                        // only when no pending task qualifies.
                        taskScheduler.addCompleted(task);
                    }
                    taskScheduler.startNextTask();
                }
            }
        });
    }

    @Override
    public void onSuccess() {
        this.taskScheduler.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (taskScheduler.runningTasks.contains(task)) {
                    taskScheduler.runningTasks.remove(task);
                    taskScheduler.startNextTask();
                }
            }
        });
    }
}
