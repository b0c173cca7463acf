package unnamed;

/**
 * Paces FrameDispatcher's dispatches: at most one batch in flight, the next tick after the last one
 * finished. Subclasses say when a tick comes (a fixed interval, or the display's vsync after a frame).
 */
public abstract class FrameScheduler {
    protected final int renderInterval;
    protected final DispatchHandler handler;
    protected volatile boolean running;
    protected volatile boolean released;
    private boolean dispatching;

    protected FrameScheduler(int renderInterval, DispatchHandler handler) {
        this.renderInterval = renderInterval;
        this.handler = handler;
    }

    public void start() {
        if (released || running) {
            return;
        }
        running = true;
        onStart();
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        released = true;
        onRelease();
    }

    /** A frame came into the queue. */
    public void submitFrame(NamedItem frame) {
    }

    /** A frame was dropped from the queue. */
    public void onFrameDropped() {
    }

    protected abstract void onStart();

    protected abstract void onRelease();

    /** Called when the tick is done; schedules the next one while running. */
    protected abstract void scheduleNext();

    /** One tick: hands a batch to the dispatcher unless one is still in flight. */
    protected final void tick() {
        synchronized (this) {
            if (!running || dispatching) {
                return;
            }
            dispatching = true;
        }
        handler.dispatch(() -> {
            synchronized (FrameScheduler.this) {
                dispatching = false;
            }
            if (running) {
                scheduleNext();
            }
        });
    }
}
