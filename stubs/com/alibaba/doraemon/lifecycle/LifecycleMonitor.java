/*
 * Stand-in for the Doraemon SDK's lifecycle monitor (not served by any registry): the "LIFECYCLE"
 * artifact, with which app-state listeners register.
 */
package com.alibaba.doraemon.lifecycle;

public interface LifecycleMonitor {
    void registerAppStateListener(APPStateListener listener);

    void unregisterAppStateListener(APPStateListener listener);
}
