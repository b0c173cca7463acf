/*
 * Receives each scan hit along with its scan data, the device, a new-device flag, the RSSI and the
 * raw scan record.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BleScanListener extends BleCallback {

    void onDeviceFound(ScanData scanData,
                       BluetoothDevice device,
                       boolean isNewDevice,
                       int rssi,
                       byte[] scanRecord);
}
