/*
 * Listener notified with a Bluetooth device and whether it is now connected or disconnected.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceCallback {
    void onDeviceConnectionChanged(BluetoothDevice device, boolean connected);
}
