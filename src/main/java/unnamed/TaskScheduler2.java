package unnamed;

import android.annotation.TargetApi;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

@TargetApi(8)
public abstract class TaskScheduler2 {

    /**
     * volatile so a shutdown() on one thread is seen by isStopped() callers on other threads.
     */
    public volatile boolean stopped;

    public List<Handler> loopers = new ArrayList<Handler>();

    public abstract static class Task
            implements Runnable {

        public boolean stopped = false;
        public long delay;
        public long initialDelay;
        public String name;

        /**
         * Leaves delay and initialDelay at 0, so schedule() reruns it through postNow with no
         * pause between runs.
         */
        public Task(String name) {
            this.name = name;
        }

        /**
         * The first run waits the same delay as every later run.
         */
        public Task(String name, long delay) {
            this(name, delay, delay);
        }

        public Task(String name, long delay, long initialDelay) {
            super();
            this.name = name;
            this.delay = delay;
            this.initialDelay = initialDelay;
        }

        public long getDelay() {
            return delay;
        }

        public boolean isStopped() {
            return stopped;
        }

        public void setDelay(long l) {
            delay = l;
        }

        public void stop2() {
            stopped = true;
        }

        @Override
        public String toString() {
            return "Task{name='" + name + '\'' + ", delay=" + delay + ", stop=" + stopped + '}';
        }
    }


    public static void executeTask(TaskScheduler2 taskExecutor, Task task) {
        taskExecutor.runSafely(task);
    }

    public static TaskScheduler2 newDefault() {
        return new DefaultTaskExecutor();
    }

    public static TaskScheduler2 newNamed(String s) {
        return new NamedThreadExecutor(s);
    }

    /**
     * A stopped task is skipped. An Exception is logged and dropped, so a repeating task is still
     * re-posted, but an Error propagates.
     */
    public final void runSafely(Task task) {
        if (!task.stopped) {
            try {
                task.run();
            }
            catch (Exception e) {
                LwpLogger.logErrorThrowable((new StringBuilder()).append("[IO] ").append(task.name).append(" error").toString(), e);
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public abstract void onShutdown();

    public abstract void onTaskDone();

    public abstract void postAtFront(Runnable runnable);

    public abstract void postDelayed(Runnable runnable, long l);

    public abstract void postNow(Runnable runnable);

    // Repeats the task by re-posting it until it is stopped.
    public void schedule(final Task task) {
        // A task with neither delay re-posts at once after each run. The stop flag is read after
        // each run, so stop2() inside run() ends the chain.
        if (task.initialDelay > 0L || task.delay > 0L) {
            postDelayed(new Runnable() {
                public void run() {
                    runSafely(task);
                    if (!task.isStopped()) {
                        postDelayed(this, task.delay);
                    }
                }
            }, task.initialDelay);
        } else {
            postNow(new Runnable() {
                public void run() {
                    runSafely(task);
                    if (!task.isStopped()) {
                        postNow(this);
                    }
                }
            });
        }
    }

    /**
     * Runs once. The task is posted bare, so its stopped flag is not checked and its exceptions
     * are not caught.
     */
    public void scheduleNow(Task task) {
        if (task.delay > 0L) {
            postDelayed(task, task.delay);
        } else {
            postNow(task);
        }
    }

    /**
     * onTaskDone runs only if the task returns normally. Any Throwable from either call is
     * dropped.
     */
    public void scheduleWithCleanup(final Task task) {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    task.run();
                    onTaskDone();
                }
                catch (Throwable ignored) {
                }
            }
        };
        if (task.delay > 0L) {
            postDelayed(runnable, task.delay);
        } else {
            postNow(runnable);
        }
    }

    /**
     * The flag is set first, then every registered looper quits, then the subclass hook runs.
     */
    public void shutdown() {
        stopped = true;
        for (Handler handler : loopers) {
            handler.getLooper().quit();
        }

        onShutdown();
    }
}
