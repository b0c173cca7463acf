package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the Holmes volume checks: daemon threads named "holmes-volume-monitor" (the
 * name HolmesTraceManager.newNamedThread gives), at the given priority (0 keeps the default).
 */
public final class ThreadNameFactory implements ThreadFactory {
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public ThreadNameFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = HolmesTraceManager.newNamedThread(runnable);
        thread.setName(thread.getName() + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
            thread.setPriority(priority);
        }
        return thread;
    }
}
