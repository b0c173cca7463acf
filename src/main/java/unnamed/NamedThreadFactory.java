/*
 * Creates threads that all share one configured name and daemon flag; names are not numbered per
 * thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory.
 *
 */
public class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }

}
