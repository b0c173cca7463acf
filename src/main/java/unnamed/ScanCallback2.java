package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * What a caller of the Bluetooth SDK's scanners (BluetoothAdapterHelper) hears of one scan: each
 * device found, with its rssi and raw scan record, or the code the scan failed with (1 no BLE,
 * 2 adapter off, 5 the adapter refused or is not ready, else the platform's scan error).
 */
public interface ScanCallback2 {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanFailed(int errorCode);
}
