/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.bluetooth;

/** Hears the iBeacons seen, at most once an interval. */
public interface AmapIBeaconListener extends AmapBluetoothListener {
    long getInterval();
}
