/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/** A source's way into a priority filter: its fixes go in with its priority. */
public class LocationFilterCallback {
    public final int priority;
    public final AbstractPriorityLocationFilter filter;

    public LocationFilterCallback(int priority, AbstractPriorityLocationFilter filter) {
        this.priority = priority;
        this.filter = filter;
    }

    public void onLocationChanged(AmapLocation location) {
        if (filter != null && location != null) {
            filter.onLocation(priority, location);
        }
    }
}
