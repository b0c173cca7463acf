/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.gnssblockstate;

/** Whether the GNSS signal is blocked (1) or open (0): no host detector runs here, so open. */
public final class GnssBlockState {
    private GnssBlockState() {
    }

    public static int getGnssBlockState() {
        return 0;
    }
}
