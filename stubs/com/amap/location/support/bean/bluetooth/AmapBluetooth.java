/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.bluetooth;

/** A Bluetooth device or beacon seen by the phone. */
public class AmapBluetooth {
    public String mac;
    public String name;
    public int rssi;
    public int type;
    public long lastUpdateUtcMills;
}
