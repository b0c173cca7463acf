/*
 * Stand-in for the Doraemon SDK's app-state listener (not served by any registry): told when the
 * app goes to the foreground or the background.
 */
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
