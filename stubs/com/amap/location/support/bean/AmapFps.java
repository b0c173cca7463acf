/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;
import java.util.ArrayList;
import java.util.List;

/** A fingerprint: the cells and Wi-Fi seen at a moment, with satellite counts and ambient readings. */
public class AmapFps {
    public List<AmapCell> cells = new ArrayList<>();
    public AmapCell mainCell;
    public List<AmapWifi> wifis = new ArrayList<>();
    public AmapWifi mainWifi;
    /** Satellites above 0 and above 20 dB-Hz. */
    public int[] cn0Count = new int[2];
    public float lightSensorValue;
    public float pressureSensorValue;
}
