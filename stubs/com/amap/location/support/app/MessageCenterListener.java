/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.app;

/** Told of the app-state actions in its mask (getAction). */
public interface MessageCenterListener {
    long getAction();

    void onChange(int action);
}
