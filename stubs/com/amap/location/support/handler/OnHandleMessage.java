/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.handler;

/** Handles a message an AmapHandler delivers on its looper. */
public interface OnHandleMessage {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}
