/*
 * Runs a background Android message thread and exposes its looper wrapped in a LooperHolder as an
 * AmapLooper, built lazily under a lock so any thread may ask for it. When the thread's looper
 * becomes ready, onLooperPrepared stores the wrapper and passes it to the optional callback given
 * at construction.
 */
package unnamed;

import android.os.HandlerThread;

import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;

public class AmapLooperThread extends HandlerThread implements AmapHandlerThread {
    public volatile AmapLooper looper;
    public Object lock = new Object();
    public OnLooperPrepared looperPreparedCallback;

    public AmapLooperThread(String name, int priority, OnLooperPrepared onLooperPrepared) {
        super(name, priority);
        this.looperPreparedCallback = onLooperPrepared;
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check inside the lock stops two racing callers from each building a wrapper.
     * HandlerThread.getLooper blocks until the started thread has prepared its looper.
     */
    @Override
    public AmapLooper getAmapLooper() {
        if (this.looper == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.looper == null) {
                    this.looper = new LooperHolder(getLooper());
                }
            }
        }
        return this.looper;
    }

    /**
     * HandlerThread calls this on the new thread once its looper exists, so getAmapLooper does not
     * wait here; the callback step is skipped when none was given.
     */
    @Override
    public void onLooperPrepared() {
        this.looper = getAmapLooper();
        OnLooperPrepared onLooperPrepared = this.looperPreparedCallback;
        if (onLooperPrepared != null) {
            onLooperPrepared.onAmapLooperPrepared(this.looper);
        }
    }

    @Override
    public boolean quitThread() {
        return super.quit();
    }

    @Override
    public void start() {
        super.start();
    }
}
