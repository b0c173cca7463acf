/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.handler;

/** A thread with its own message loop. */
public interface AmapHandlerThread {
    AmapLooper getAmapLooper();

    void start();

    boolean quitThread();
}
