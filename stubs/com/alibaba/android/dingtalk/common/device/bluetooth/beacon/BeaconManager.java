/*
 * Stand-in for the Bluetooth SDK's beacon manager (its repackaged beacon library, which no
 * registry serves): only the region exit period that BeaconRegionState reads.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.beacon;

public final class BeaconManager {
    /** How long a region stays entered after its last beacon was seen, in ms. */
    public static long regionExitPeriod = 10000L;

    private BeaconManager() {
    }

    public static long getRegionExitPeriod() {
        return regionExitPeriod;
    }
}
