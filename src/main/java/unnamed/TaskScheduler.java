/*
 * Runs prioritised tasks with at most maxRunning active at once, across plain pending, running and
 * completed lists. enqueue, cancelAll and both remove methods post their work to the executor.
 * startNextTask, addCompleted, removeMatching and the poll methods change the lists in place with
 * no locking, and here they are called from those posted runnables or from
 * SchedulerTaskCallback's. The highest priority wins, and pending tasks come before completed
 * ones. The completed list also holds failures requeued by the callback, so those can run again
 * once nothing pending qualifies.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import owt.base.utils.CollectionUtils;
import owt.base.utils.Filter;
import androidx.annotation.NonNull;

public class TaskScheduler {

    public Executor executor;
    public List<SchedulerTask> pendingTasks = new LinkedList<>();
    public List<SchedulerTask> runningTasks = new LinkedList<>();
    public List<SchedulerTask> completedTasks = new LinkedList<>();
    /**
     * With a value of zero or less, startNextTask never starts anything.
     */
    public int maxRunning;
    /**
     * With a value of zero or less, addCompleted still keeps the one task it has just added.
     */
    public int maxCompleted;

    public TaskScheduler(@NonNull Executor executor, int maxRunning, int maxCompleted) {
        this.executor = executor;
        this.maxRunning = maxRunning;
        this.maxCompleted = maxCompleted;
    }

    // Keeps at most maxCompleted entries, dropping the oldest first.
    public final void addCompleted(SchedulerTask task) {
        // Example: maxCompleted 3 with three entries removes the oldest, leaving two, then
        // appends, so the size stays at 3.
        while (!completedTasks.isEmpty()) {
            if (completedTasks.size() < maxCompleted) {
                break;
            }
            completedTasks.remove(0);
        }
        completedTasks.add(task);
    }

    /**
     * Matching tasks are cancelled as well as removed. Running tasks are left alone.
     */
    public void removeFromPendingAndCompleted(final Filter<SchedulerTask> filter) {
        executor.execute(new Runnable() {
                @Override
                public void run() {
                    removeMatching(pendingTasks, filter);
                    removeMatching(completedTasks, filter);
                }
            });
    }

    /**
     * Running tasks that match are cancelled and removed, which frees slots for startNextTask.
     */
    public void removeFromCompletedAndRunning(final Filter<SchedulerTask> filter) {
        executor.execute(new Runnable() {
                @Override
                public void run() {
                    removeMatching(completedTasks, filter);
                    removeMatching(runningTasks, filter);
                }
            });
    }

    public final void removeMatching(List<SchedulerTask> list, Filter<SchedulerTask> filter) {
        // A null list or filter makes this a no-op.
        if (list == null || filter == null) {
            return;
        }
        Iterator<SchedulerTask> iterator = list.iterator();
        int completedCount = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            SchedulerTask task = iterator.next();
            if (filter.filter(task)) {
                task.cancel();
                iterator.remove();
                // Only removals from runningTasks free a slot, so only they lead to startNextTask.
                // The cancelled task's own callback later finds it gone and does nothing.
                if (list == runningTasks) {
                    completedCount++;
                }
            }
        }
        if (completedCount > 0) {
            // Starts at most one task, even if several running tasks were removed.
            startNextTask();
        }
    }

    public final void startNextTask() {
        // Each call starts at most one task. Callers repeat it as slots free up.
        if (runningTasks.size() >= maxRunning) {
            return;
        }
        SchedulerTask nextTask = pollNextTask();
        if (nextTask == null) {
            return;
        }
        // The task is listed and given its callback before start, so an outcome reported from
        // start passes SchedulerTaskCallback's contains check.
        runningTasks.add(nextTask);
        nextTask.setCallback(new SchedulerTaskCallback(this, nextTask));
        nextTask.start();
    }

    public void cancelAll() {
        executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Every task in all three lists is cancelled and the lists are emptied.
                    // Callbacks that arrive later find their task gone and start nothing.
                    for (SchedulerTask task : runningTasks) {
                        task.cancel();
                    }
                    runningTasks.clear();
                    for (SchedulerTask task : pendingTasks) {
                        task.cancel();
                    }
                    pendingTasks.clear();
                    for (SchedulerTask task : completedTasks) {
                        task.cancel();
                    }
                    completedTasks.clear();
                }
            });
    }

    public SchedulerTask findRunningTask(Filter<SchedulerTask> filter) {
        // Reads runningTasks directly rather than through the executor.
        return CollectionUtils.filter(runningTasks, filter);
    }

    public final SchedulerTask pollNextTask() {
        SchedulerTask pollBestTask = pollBestTask(pendingTasks);
        // completedTasks is consulted only when pendingTasks has no task with priority 0 or more.
        return pollBestTask == null ? pollBestTask(completedTasks) : pollBestTask;
    }

    // Takes the highest-priority task out of the list; tasks with a negative priority are never picked.
    public final SchedulerTask pollBestTask(List<SchedulerTask> tasks) {
        if (CollectionUtils.isEmpty(tasks)) {
            return null;
        }
        // Example: priorities 2, 5, 5 pick the first 5, because only a strictly larger value
        // replaces the best. Priorities -1, -3 give -1, which is below 0, so null is returned and
        // the list is left untouched.
        int highestPriority = Integer.MIN_VALUE;
        SchedulerTask bestTask = null;
        for (SchedulerTask task : tasks) {
            int priority = task.getPriority();
            if (priority > highestPriority) {
                bestTask = task;
                highestPriority = priority;
            }
        }
        if (highestPriority < 0) {
            return null;
        }
        if (bestTask != null) {
            tasks.remove(bestTask);
        }
        return bestTask;
    }

    public void enqueue(final SchedulerTask task) {
        executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The task is listed before prepare runs. startNextTask may then start it, or
                    // a higher-priority task, at once.
                    pendingTasks.add(task);
                    task.prepare();
                    startNextTask();
                }
            });
    }
}
