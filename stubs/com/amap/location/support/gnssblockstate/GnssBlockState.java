/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves (part libs-a). */
package com.amap.location.support.gnssblockstate;

/** Whether the GNSS signal is blocked (1) or open (0), as the host's detector sets it. */
public final class GnssBlockState {
    private static volatile int state;

    private GnssBlockState() {
    }

    public static int getGnssBlockState() {
        return state;
    }

    public static void setGnssBlockState(int value) {
        state = value;
    }
}
