package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of DelegatingThreadFactory, each with its own number in its name.
 */
public final class ThreadNaming {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private ThreadNaming() {
    }

    public static Thread createThread(Runnable runnable) {
        return new Thread(runnable, "pool-thread-" + COUNT.incrementAndGet());
    }
}
