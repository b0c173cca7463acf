package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The long link's default task executor: runs tasks on one worker thread of its own, which stays
 * up between tasks (unlike NamedThreadExecutor's looper, which quits when a task is done) and
 * stops on shutdown().
 */
public class DefaultTaskExecutor extends TaskScheduler2 {
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "lwp-default-executor");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Runnable, Future<?>> pending = new ConcurrentHashMap<>();

    @Override
    public void onShutdown() {
        pending.clear();
        worker.shutdownNow();
    }

    @Override
    public void onTaskDone() {
    }

    /** Takes a task that has not run yet off the queue, as NamedThreadExecutor does. */
    @Override
    public void postAtFront(Runnable runnable) {
        Future<?> future = pending.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        Runnable task = () -> {
            pending.remove(runnable);
            runnable.run();
        };
        pending.put(runnable, worker.schedule(task, delayMillis, TimeUnit.MILLISECONDS));
    }

    @Override
    public void postNow(Runnable runnable) {
        postDelayed(runnable, 0L);
    }
}
