/*
 * Hands background tasks to one shared cached thread pool, which reuses idle threads or starts new
 * ones.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The common device SDK's background work (CommonService's default delegate, BluetoothTask). */
public final class ThreadPools {
    /**
     * Daemon threads, all named dt-common, so idle workers never keep the JVM alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "dt-common");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
