/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.handler;

/** Posts runnables and messages onto a looper; messages go to the handler's OnHandleMessage. */
public interface AmapHandler {
    boolean post(Runnable r);

    boolean postDelayed(Runnable r, long delayMillis);

    void removeCallbacks(Runnable r);

    /** Removes the posted runnables and messages whose object is token; all of them for null. */
    void removeCallbacksAndMessages(Object token);

    boolean sendMessage(int what);

    boolean sendMessage(int what, Object obj);

    AmapLooper getLooper();

    Object getAndroidHandlerObject();
}
