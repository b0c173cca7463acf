/*
 * Runs a task under a thread name that is formatted once at construction, then puts the thread's
 * previous name back when runTask ends.
 */
package unnamed;

public abstract class NamedRunnable2 implements Runnable {
    public final String threadName;

    public NamedRunnable2(String format, Object... args) {
        this.threadName = StringFormatter.format(format, args);
    }

    public abstract void runTask();

    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            runTask();
        } finally {
            Thread.currentThread().setName(name);
        }
    }
}
