/*
 * A process-wide single-thread scheduler. Every task submitted through the shared instance runs
 * one at a time on one thread named ble-scan, so a long task delays every later one.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The one background scheduler of the BLE scans (timeouts, restarts, periodic reports), in ms. */
public final class BleScheduler {
    private static final BleScheduler INSTANCE = new BleScheduler();
    /**
     * A daemon thread, so an idle scheduler never keeps the process from exiting.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-scan");
        t.setDaemon(true);
        return t;
    });

    private BleScheduler() {
    }

    public static BleScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture<?> schedule(Runnable task, long delayMs) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs never overlap, so a run that overruns its period starts the next one late.
     */
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelayMs, long periodMs) {
        return executor.scheduleAtFixedRate(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
    }
}
