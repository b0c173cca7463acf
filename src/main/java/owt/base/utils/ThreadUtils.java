package owt.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's threads: named daemon threads, a single-thread executor, background work. */
public final class ThreadUtils {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(createThreadFactory("owt-bg"));

    private ThreadUtils() {
    }

    /** Threads named name-1, name-2 ...; daemons, so they do not keep the process alive. */
    public static ThreadFactory createThreadFactory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService createSingleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(createThreadFactory(name));
    }

    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
