package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the renders that are prepared and not yet released (McsRenderImpl tells it), so
 * the count of live renderers can be read.
 */
public class RenderTracker {
    public static final Companion Companion = new Companion();
    public static final RenderTracker INSTANCE = new RenderTracker();

    public final AtomicInteger activeRenders = new AtomicInteger();

    public void onRenderPrepared() {
        activeRenders.incrementAndGet();
    }

    public void onRenderReleased() {
        activeRenders.decrementAndGet();
    }

    public int getActiveRenders() {
        return activeRenders.get();
    }

    public static final class Companion {
        public RenderTracker getInstance() {
            return INSTANCE;
        }
    }
}
