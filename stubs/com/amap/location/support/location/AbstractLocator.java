/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.location;

/** A location source the SDK runs: started, running, stopped. */
public abstract class AbstractLocator {
    private boolean started;

    public boolean hasStart() {
        return started;
    }

    public abstract boolean isRunning();

    public void startLocation() {
        started = true;
    }

    public void stopLocation() {
        started = false;
    }
}
