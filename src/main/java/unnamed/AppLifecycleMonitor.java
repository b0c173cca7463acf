/*
 * Tracks app lifecycle state through a lazily created singleton. The constructor registers an
 * activity-lifecycle callback with the application, and the first created activity sets resumed
 * and runs notifyCreated. notifyForeground and notifyBackground set their atomic flag, call
 * onForeground or onBackground on each registered listener, then forward to the
 * LifecycleDispatcher singleton. resumeTracking clears the foreground flag, resumes the dispatcher
 * and hands notifyBackground to ThreadHelper.post. Listeners live in a copy-on-write list, so they
 * can be added or removed while a notify loop is iterating.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycleMonitor {

    /**
     * Copy-on-write, so each notify loop iterates a snapshot, and add or remove calls made from
     * inside a callback do not throw.
     */
    public final List<ConnectionCallbacks> listeners = new CopyOnWriteArrayList<>();
    public final AtomicBoolean foreground = new AtomicBoolean(false);
    public final AtomicBoolean background = new AtomicBoolean(false);
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed monitor.
     */
    public static volatile AppLifecycleMonitor INSTANCE;
    public boolean resumed;

    /**
     * Each construction registers its own lifecycle callback with the application, and getInstance
     * constructs only once.
     */
    public AppLifecycleMonitor() {
        AppProvider.getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the first onActivityCreated after construction reaches notifyCreated; later
                // activity creations return here.
                if (resumed) {
                    return;
                }
                resumed = true;
                notifyCreated();
            }
        });
    }

    // Listeners are only type-checked here; no callback is invoked.
    public final void notifyCreated() {
        for (ConnectionCallbacks listener : listeners) {
            if (listener instanceof ForegroundListener) {
                ((ForegroundListener)listener).getClass();
            }
        }
    }

    public static AppLifecycleMonitor getInstance() {
        if (INSTANCE == null) { // double-checked locking
            synchronized (AppLifecycleMonitor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppLifecycleMonitor();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isBackground() {
        return background.get();
    }

    public boolean isForeground() {
        return foreground.get();
    }

    public void pauseTracking() {
        Iterator<ConnectionCallbacks> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConnectionCallbacks callbacks = iterator.next();
        }

        LifecycleDispatcher.getInstance().pause();
    }

    public void notifyBackground() {
        // The flag is set before listeners run, so a listener that calls isBackground already sees
        // true.
        background.set(true);
        Iterator<ConnectionCallbacks> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConnectionCallbacks listener = iterator.next();
            if (listener != null) {
                listener.onBackground();
            }
        }
        // The dispatcher is told only after every listener in the snapshot has run.
        LifecycleDispatcher.getInstance().onBackground();
    }

    public void notifyForeground() {
        foreground.set(true);
        Iterator<ConnectionCallbacks> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConnectionCallbacks listener = iterator.next();
            if (listener != null) {
                listener.onForeground();
            }
        }
        LifecycleDispatcher.getInstance().onForeground();
    }

    public void resumeTracking() {
        // Only the foreground flag is cleared here. The background flag is set by the posted
        // notifyBackground, which is handed to ThreadHelper.post instead of being called directly.
        foreground.set(false);
        Iterator<ConnectionCallbacks> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConnectionCallbacks callbacks = iterator.next();
        }
        LifecycleDispatcher.getInstance().resume();
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                notifyBackground();
            }
        });
    }

    // Listeners are only type-checked here; no callback is invoked.
    public void notifyStarted() {
        for (ConnectionCallbacks listener : listeners) {
            if (listener instanceof ForegroundListener) {
                ((ForegroundListener)listener).getClass();
            }
        }
    }

    public void addListener(ConnectionCallbacks listener) {
        // Null is ignored. Duplicates are not checked, so a listener added twice receives each
        // notification twice.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(ConnectionCallbacks listener) {
        if (listener == null) {
            return;
        }
        // List.remove drops only the first equal entry, so a listener added twice stays registered
        // once.
        listeners.remove(listener);
    }
}
