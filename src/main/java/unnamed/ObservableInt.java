/*
 * Holds one value and notifies a copy-on-write observer list, so observers may be added or removed
 * during a notification. With notifyOnMain, notifyChanged re-posts itself to the main looper when
 * called on another thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value with observers. Every set notifies the observers, also when the value is unchanged (a
 * device message id can repeat); with notifyOnMain the observers are called on the main thread.
 */
public class ObservableInt<T> implements ObservableValue<T> {
    private final CopyOnWriteArrayList<ResponseObserver<T>> observers = new CopyOnWriteArrayList<>();
    private final boolean notifyOnMain;
    private volatile T value;

    public ObservableInt(T initial, boolean notifyOnMain) {
        this.value = initial;
        this.notifyOnMain = notifyOnMain;
    }

    @Override
    public boolean set(T val) {
        // Only reports inequality; observers are notified either way.
        boolean changed = value == null ? val != null : !value.equals(val);
        value = val;
        notifyChanged(val);
        return changed;
    }

    @Override
    public void addObserver(ResponseObserver<T> observer) {
        addObserverWithReplay(observer, false);
    }

    @Override
    public void addObserverWithReplay(ResponseObserver<T> observer, boolean replay) {
        // A repeated add is ignored, so each observer hears each notification once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        if (replay) {
            observer.onResponse(value);
        }
    }

    @Override
    public void removeObserver(ResponseObserver<T> observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyChanged(T val) {
        if (notifyOnMain && Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters on the main thread, where the check passes; val is captured, so a later
            // set cannot alter this delivery.
            new Handler(Looper.getMainLooper()).post(() -> notifyChanged(val));
            return;
        }
        for (ResponseObserver<T> observer : observers) {
            observer.onResponse(val);
        }
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public void postValue(T val) {
        // Stored at once, so get sees it before observers hear of it; notification always goes
        // through the main looper, regardless of notifyOnMain.
        value = val;
        new Handler(Looper.getMainLooper()).post(() -> notifyChanged(val));
    }
}
