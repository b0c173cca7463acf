/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.handler;

/** Makes the SDK's handlers, loopers and handler threads. */
public interface HandlerThreadManager {
    AmapHandler createHandler(AmapLooper looper, OnHandleMessage onHandleMessage);

    AmapHandler createHandlerBySystemLooper(Object looper, OnHandleMessage onHandleMessage);

    AmapHandlerThread createHandlerThread(String name, int priority, OnLooperPrepared onLooperPrepared);

    AmapLooper getMainAmapLooper();

    AmapLooper getMyAmapLooper();

    Object getMainLooperObject();

    Object getMyLooperObject();
}
