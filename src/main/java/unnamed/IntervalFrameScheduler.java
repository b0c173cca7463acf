package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Dispatches every renderInterval ms (after the previous batch finished), on its own thread. */
public class IntervalFrameScheduler extends FrameScheduler {
    private ScheduledExecutorService executor;

    public IntervalFrameScheduler(int renderInterval, DispatchHandler handler) {
        super(renderInterval, handler);
    }

    @Override
    protected synchronized void onStart() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "McsFrameDispatcher");
                t.setDaemon(true);
                return t;
            });
        }
        executor.execute(this::tick);
    }

    @Override
    protected synchronized void scheduleNext() {
        if (executor != null && !executor.isShutdown()) {
            executor.schedule(this::tick, Math.max(1, renderInterval), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected synchronized void onRelease() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
