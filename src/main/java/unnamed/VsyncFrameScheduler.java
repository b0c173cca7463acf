/*
 * Turns submitted frames into at most one pending Choreographer callback at a time, guarded by
 * flags under this object's lock. submitFrame, onStart and scheduleNext all go through
 * requestVsync. onVsync then dispatches through tick(), or re-posts itself for the time left when
 * renderInterval has not passed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

/**
 * Dispatches on the display's vsync (Choreographer, on the main thread) once a frame has come in,
 * no sooner than renderInterval ms after the last dispatch.
 */
public class VsyncFrameScheduler extends FrameScheduler {
    /**
     * Choreographer.getInstance() belongs to the calling thread's looper, so every post and
     * removal goes through this main-thread handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RunnableFrameCallback frameCallback = new RunnableFrameCallback(this::onVsync);
    private boolean framePending;
    private boolean callbackPosted;
    private long lastDispatchMs;

    public VsyncFrameScheduler(int renderInterval, DispatchHandler handler) {
        super(renderInterval, handler);
    }

    @Override
    public void submitFrame(NamedItem frame) {
        synchronized (this) {
            framePending = true;
        }
        requestVsync();
    }

    @Override
    protected void onStart() {
        requestVsync();
    }

    @Override
    protected void scheduleNext() {
        requestVsync();
    }

    @Override
    protected void onRelease() {
        mainHandler.post(() -> Choreographer.getInstance().removeFrameCallback(frameCallback));
    }

    private void requestVsync() {
        synchronized (this) {
            // Nothing is posted when stopped, when no frame is waiting, or when a callback is
            // already pending, so many submitFrame calls merge into one dispatch.
            if (!running || !framePending || callbackPosted) {
                return;
            }
            callbackPosted = true;
        }
        mainHandler.post(() -> Choreographer.getInstance().postFrameCallback(frameCallback));
    }

    private void onVsync() {
        long now = SystemClock.uptimeMillis();
        synchronized (this) {
            callbackPosted = false;
            // Example: with renderInterval 33, a last dispatch at 1000 and a vsync at 1010, the
            // callback is re-posted 23 ms later. callbackPosted stays true so that requestVsync
            // adds no second one.
            if (now - lastDispatchMs < renderInterval) {
                callbackPosted = true;
                mainHandler.postDelayed(() -> Choreographer.getInstance().postFrameCallback(frameCallback),
                        renderInterval - (now - lastDispatchMs));
                return;
            }
            lastDispatchMs = now;
            framePending = false;
        }
        tick();
    }
}
