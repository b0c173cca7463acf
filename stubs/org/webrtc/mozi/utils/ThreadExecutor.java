package org.webrtc.mozi.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the media engine's shared background thread: delayed work of the SDK
 * (log upload, cleanup) runs on one daemon thread.
 */
public final class ThreadExecutor {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "mozi-thread-executor");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadExecutor() {
    }

    public static ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return SCHEDULER.schedule(runnable, delay, unit);
    }

    public static void execute(Runnable runnable) {
        SCHEDULER.execute(runnable);
    }
}
