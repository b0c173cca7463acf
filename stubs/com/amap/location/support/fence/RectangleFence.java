/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.fence;

/** A fence between two latitudes and two longitudes, given in either order. */
public class RectangleFence {
    public final double a;
    public final double b;
    public final double c;
    public final double d;

    /** The northern latitude, western longitude, eastern longitude and southern latitude. */
    public RectangleFence(double a, double b, double c, double d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public boolean contains(double lat, double lon) {
        return lat >= Math.min(a, d) && lat <= Math.max(a, d) && lon >= Math.min(b, c) && lon <= Math.max(b, c);
    }
}
