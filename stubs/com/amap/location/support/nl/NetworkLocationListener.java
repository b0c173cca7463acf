/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/** Hears network fixes with the fingerprint they came from; asks for an interval, online-only or not. */
public abstract class NetworkLocationListener {
    public final int flags;
    public int interval = 2000;
    public boolean onlyOnline;

    public NetworkLocationListener(int flags) {
        this.flags = flags;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnlayOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
