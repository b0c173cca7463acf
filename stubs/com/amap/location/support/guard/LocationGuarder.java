/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.guard;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Watches the main and the GNSS fixes while started: when GNSS fixes come (sub-locations) but the
 * main fixes stop for 10 s, it tells its listener (type 1).
 */
public final class LocationGuarder {
    private static final LocationGuarder INSTANCE = new LocationGuarder();
    private static final long STALL_MILLIS = 10_000L;
    private LocationGuarderListener listener;
    private long lastLocationTime;
    private long lastSubLocationTime;
    private boolean reported;

    public static LocationGuarder getInstance() {
        return INSTANCE;
    }

    public synchronized void start(LocationGuarderListener listener) {
        this.listener = listener;
        reported = false;
        lastLocationTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        listener = null;
    }

    public synchronized void onSetLocation(AmapLocation location) {
        lastLocationTime = System.currentTimeMillis();
        reported = false;
    }

    public void onSetSubLocation(AmapLocation location) {
        LocationGuarderListener l;
        LocationGuarderStatus status = null;
        synchronized (this) {
            lastSubLocationTime = System.currentTimeMillis();
            l = listener;
            if (l != null && !reported && lastSubLocationTime - lastLocationTime > STALL_MILLIS) {
                reported = true;
                status = new LocationGuarderStatus();
                status.typeCode = 1;
                status.lastLocationTime = lastLocationTime;
                status.lastSubLocationTime = lastSubLocationTime;
            }
        }
        if (status != null) {
            l.onStatusChanged(status);
        }
    }
}
