/*
 * Provides a lazily created, process-wide scheduled thread pool and a singleton whose helpers
 * cancel a previous future before scheduling a replacement. All scheduling goes through
 * getExecutor, so the pool exists only after its first use.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolScheduler {

    public static ScheduledExecutorService executor;
    public static ThreadPoolScheduler instance;
    public static final AtomicInteger threadCounter = new AtomicInteger();

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        public int priority;

        public PriorityThreadFactory(int i) {
            this.priority = i;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Each thread takes a number from the shared static counter, so names stay distinct
            // across factories.
            int andIncrement = getThreadCounter().getAndIncrement();
            Thread thread = new Thread(runnable, MessageFormat2.format("utdid:", andIncrement));
            thread.setPriority(this.priority);
            return thread;
        }
    }

    public static synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            // Three core threads, each at priority 1, the lowest Java thread priority.
            executor = Executors.newScheduledThreadPool(3, new PriorityThreadFactory(1));
        }
        return executor;
    }

    public static synchronized ThreadPoolScheduler getInstance() {
        if (instance == null) {
            instance = new ThreadPoolScheduler();
        }
        return instance;
    }

    public final ScheduledFuture rescheduleDelayed(ScheduledFuture scheduledFuture, Runnable runnable, long j) {
        // A still-pending previous future is cancelled, and interrupted if already running, before
        // runnable is scheduled after j milliseconds. A finished or null future is left alone.
        if (scheduledFuture != null && !scheduledFuture.isDone()) {
            scheduledFuture.cancel(true);
        }
        return getExecutor().schedule(runnable, j, TimeUnit.MILLISECONDS);
    }

    public final ScheduledFuture rescheduleAtFixedRate(ScheduledFuture scheduledFuture, Runnable runnable, long j, long j2) {
        if (scheduledFuture != null && !scheduledFuture.isDone()) {
            // The previous periodic task is cancelled without interrupting a run in progress. j is
            // the initial delay and j2 the period, both in milliseconds.
            scheduledFuture.cancel(false);
        }
        return getExecutor().scheduleAtFixedRate(runnable, j, j2, TimeUnit.MILLISECONDS);
    }

    public void execute(Runnable runnable) {
        try {
            // The catch sees only submission failures such as rejection. Exceptions thrown by the
            // runnable stay inside the returned Future, which is discarded.
            getExecutor().submit(runnable);
        } catch (Throwable th) {
            ReportUtil.logError("", th);
        }
    }
}
