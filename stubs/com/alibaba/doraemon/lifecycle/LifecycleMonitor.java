// Stand-in for the Alibaba Doraemon SDK's lifecycle artifact ("LIFECYCLE", not served anywhere): it
// counts started activities of the Doraemon context's Application and tells the registered
// listeners when the app goes to the background (none started) and comes back; activity callbacks
// registered with it go to that Application.
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private final CopyOnWriteArrayList<APPStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    /** The Application whose activities are counted (a new one, as each Robolectric test has, starts the count anew). */
    private Application registered;

    private static volatile LifecycleMonitor instance;

    public LifecycleMonitor() {
    }

    public static LifecycleMonitor getInstance() {
        if (instance == null) {
            synchronized (LifecycleMonitor.class) {
                if (instance == null) {
                    instance = new LifecycleMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    private synchronized void ensureRegistered() {
        Context context = Doraemon.getContext();
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application && app != registered) {
            if (registered != null) {
                registered.unregisterActivityLifecycleCallbacks(this);
            }
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = (Application) app;
            started = 0;
        }
    }

    public void registerAppStateListener(APPStateListener listener) {
        ensureRegistered();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        listeners.remove(listener);
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = Doraemon.getContext();
        if (context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = Doraemon.getContext();
        if (context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public synchronized boolean isBackground() {
        return started == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean cameBack;
        synchronized (this) {
            cameBack = started++ == 0;
        }
        if (cameBack) {
            for (APPStateListener l : listeners) {
                l.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean left;
        synchronized (this) {
            started = Math.max(0, started - 1);
            left = started == 0;
        }
        if (left) {
            for (APPStateListener l : listeners) {
                l.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
