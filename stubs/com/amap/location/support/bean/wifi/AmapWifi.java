/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.wifi;

/** An access point seen by the phone. */
public class AmapWifi {
    public long mac;
    public String ssid;
    public int rssi;
    public int frequency;
    public long lastUpdateUtcMills;

    /** "aa:bb:cc:dd:ee:ff" of the low 48 bits. */
    public static String longToMac(long mac) {
        StringBuilder sb = new StringBuilder(17);
        for (int shift = 40; shift >= 0; shift -= 8) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", (mac >> shift) & 0xFF));
        }
        return sb.toString();
    }
}
