/*
 * Thread factory that passes each runnable to ThreadNaming.createThread. The int constructor
 * ignores its argument.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class DelegatingThreadFactory implements ThreadFactory {
    public DelegatingThreadFactory() {}

    @Override
    public final Thread newThread(final Runnable runnable) {
        return ThreadNaming.createThread(runnable);
    }

    public DelegatingThreadFactory(int i) {}
}
