package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread Factory
 */
public final class NamedThreadFactory implements ThreadFactory {

    public NamedThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Nothing is configured here. The thread is whatever ThreadHelper.wrap returns.
        return ThreadHelper.wrap(runnable);
    }

    public NamedThreadFactory(int i) {
    }
}
