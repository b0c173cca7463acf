/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.handler.AmapLooper;
import java.util.List;

public interface IBluetoothManager {
    boolean startScan(int type);

    boolean stopScan(int type);

    List<AmapBluetooth> getClassicBluetoothNow(int deadline);

    List<AmapBluetooth> getBondBluetooth();

    boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper);

    boolean removeBluetoothChangedListener(AmapBluetoothListener listener);

    List<AmapBluetooth> getIBeaconNow(int deadline);

    boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper);

    boolean removeIBeaconUpdate(AmapIBeaconListener listener);

    boolean isBluetoothOn();

    boolean isBluetoothEnable();

    boolean hasBluetoothPermission();

    boolean isSupportBle();
}
