/*
 * Stand-in for the Doraemon SDK's statistics trigger (com.alibaba.doraemon.impl.statistics, Alibaba
 * SDK, not served): tells its listeners, newest-at-head first, when the app goes to the background
 * or comes back, as the facade's LIFECYCLE artifact hears it. The SDK's periodic foreground and
 * background samples are not rebuilt: nothing here calls the two sample callbacks.
 */
package com.alibaba.doraemon.impl.statistics;

import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.concurrent.CopyOnWriteArrayList;

public class StatisticsTrigger implements APPStateListener {
    public interface OnTriggerListener {
        void onBackgroundSample();

        void onEnterBackground();

        void onEnterForeground();

        void onForegroundSample();
    }

    private static volatile StatisticsTrigger instance;

    private final CopyOnWriteArrayList<OnTriggerListener> listeners = new CopyOnWriteArrayList<>();

    public static StatisticsTrigger getInstance() {
        if (instance == null) {
            synchronized (StatisticsTrigger.class) {
                if (instance == null) {
                    instance = new StatisticsTrigger();
                    LifecycleMonitor.getInstance().registerAppStateListener(instance);
                }
            }
        }
        return instance;
    }

    public void addTriggerListenerAtHead(OnTriggerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(0, listener);
        }
    }

    @Override
    public void onEnterBackground() {
        for (OnTriggerListener listener : listeners) {
            listener.onEnterBackground();
        }
    }

    @Override
    public void onEnterForeground() {
        for (OnTriggerListener listener : listeners) {
            listener.onEnterForeground();
        }
    }
}
