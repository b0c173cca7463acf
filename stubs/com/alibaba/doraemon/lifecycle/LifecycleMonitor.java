/*
 * Stand-in for the Doraemon SDK's lifecycle monitor (not served by any registry): the "LIFECYCLE"
 * artifact. It counts started activities of the application and tells the registered app-state
 * listeners when the app enters the foreground or the background.
 */
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor {
    private static volatile LifecycleMonitor instance;

    private final CopyOnWriteArrayList<APPStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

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

    public LifecycleMonitor() {
        Context context = Doraemon.getContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) {
                        for (APPStateListener l : listeners) {
                            l.onEnterForeground();
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (started > 0 && --started == 0) {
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
            });
        }
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void registerAppStateListener(APPStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        listeners.remove(listener);
    }
}
