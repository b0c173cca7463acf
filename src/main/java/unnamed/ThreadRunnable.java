package unnamed;

import android.os.Process;

/**
 * Runs a task at the given thread priority (android.os.Process priorities).
 */
public final class ThreadRunnable implements Runnable {
    public final Runnable task;
    public final int priority;

    public ThreadRunnable(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
