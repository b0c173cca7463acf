/*
 * Stand-in for Alipay quinox's AsyncTaskExecutor (an Alipay framework library that no registry
 * serves): background work on named threads, and delayed work on one timer thread.
 */
package com.alipay.mobile.quinox.asynctask;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskExecutor {
    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();

    private final ExecutorService mExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "AsyncTaskExecutor");
                thread.setDaemon(true);
                return thread;
            });
    private final Timer mTimer = new Timer("AsyncTaskExecutor-Timer", true);

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a pool thread named after it while it runs. */
    public void execute(final Runnable task, final String name) {
        mExecutor.execute(() -> {
            Thread current = Thread.currentThread();
            String old = current.getName();
            current.setName(name);
            try {
                task.run();
            } finally {
                current.setName(old);
            }
        });
    }

    /** Runs the task on the pool after delayMillis (at once when not positive); cancel the task to drop it. */
    public TimerTask scheduleTimer(final Runnable task, final String name, long delayMillis) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                execute(task, name);
            }
        };
        mTimer.schedule(timerTask, Math.max(0L, delayMillis));
        return timerTask;
    }
}
