/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.handler;

/** A message loop of the SDK; the Android Looper it wraps, if any. */
public interface AmapLooper {
    Object getAndroidLooperObject();

    boolean isQuit();

    void quit();

    void quitSafely();
}
