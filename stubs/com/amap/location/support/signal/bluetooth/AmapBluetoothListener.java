/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import java.util.List;

/** Hears the Bluetooth devices seen, of the types in its mask (getBluetoothType). */
public interface AmapBluetoothListener {
    int getBluetoothType();

    void onBluetoothChanged(int type, List<AmapBluetooth> bluetooths);
}
