/*
 * Hands out two shared objects that are built on first use: a scheduler with one daemon thread and
 * a Handler on the main looper. Each getter builds its object under the class lock with
 * double-checked locking, so every caller gets the same instance. runOnThread then either runs a
 * task in place or posts it, by comparing loopers.
 */
package owt.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** The OWT SDK's shared threads: one scheduler for background work and the main-thread handler. */
public final class ThreadHelper {
    /**
     * Both fields are volatile so that the unlocked first check in each getter sees a fully built
     * object once another thread has published it.
     */
    private static volatile ScheduledExecutorService scheduler;
    private static volatile Handler mainHandler;

    private ThreadHelper() {
    }

    public static ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            synchronized (ThreadHelper.class) {
                if (scheduler == null) {
                    scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "owt-scheduler");
                            // Because the thread is a daemon, pending scheduled tasks do not keep
                            // the process alive.
                            t.setDaemon(true);
                            return t;
                        }
                    });
                }
            }
        }
        return scheduler;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** Runs the task at once when already on the handler's thread, else posts it there. */
    public static void runOnThread(Handler handler, Runnable task) {
        // Looper.myLooper() is null on a thread with no looper, so such a caller always posts; it
        // never runs the task in place.
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
