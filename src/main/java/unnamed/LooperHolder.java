/*
 * Adapts an Android Looper to the AmapLooper interface, exposing it as a plain object and
 * recording whether a quit was requested.
 */
package unnamed;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

public class LooperHolder implements AmapLooper {
    public Looper looper;
    public volatile boolean quitRequested;

    public LooperHolder(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return this.looper;
    }

    @Override
    public Object getAndroidLooperObject() {
        return this.looper;
    }

    @Override
    public boolean isQuit() {
        return this.quitRequested;
    }

    @Override
    public void quit() {
        // The field is read once, so a null looper is skipped and the flag is set only when a quit
        // is actually issued; being volatile, the flag is visible to other threads.
        Looper targetLooper = this.looper;

        if (targetLooper != null) {
            this.quitRequested = true;
            targetLooper.quit();
        }

    }

    @Override
    public void quitSafely() {
        Looper targetLooper = this.looper;

        if (targetLooper != null) {
            this.quitRequested = true;
            targetLooper.quitSafely();
        }

    }
}
