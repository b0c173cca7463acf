/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

/** Hears locations and provider changes; a named listener that may drop mock locations. */
public abstract class AmapLocationListener {
    public final String name;
    public boolean filterMock;

    public AmapLocationListener(String name) {
        this.name = name;
    }

    public void setFilterMock(boolean filterMock) {
        this.filterMock = filterMock;
    }

    public abstract void onLocationChanged(AmapLocation location);

    public void onSubLocationReport(AmapLocation location) {
    }

    public void onStatusChanged(String provider, int status) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
