/*
 * ThreadFactory that delegates each thread creation to ThreadHelper.wrap; neither constructor sets
 * any state.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread Factory
 */
public final class NamedThreadFactory3 implements ThreadFactory {

    public NamedThreadFactory3() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return ThreadHelper.wrap(runnable);
    }

    public NamedThreadFactory3(int i) {
    }
}
