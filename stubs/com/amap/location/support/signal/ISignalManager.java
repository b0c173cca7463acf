/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

/** The device's signal sources the SDK listens to. */
public interface ISignalManager {
    ITelephonyManager getTelephony();

    IWifiManager getWifi();

    IGnssManager getGnss();

    IPhoneStatManager getPhoneStat();

    ISensorManager getSensor();

    IBluetoothManager getBluetooth();

    void setWorkLooper(AmapLooper looper);

    void retryStart();
}
