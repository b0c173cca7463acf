/*
 * Callback for a changed Bluetooth device that also reports whether the device supports audio
 * routing.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener extends BaseListener {
    void onDeviceChanged(BluetoothDevice bluetoothDevice, boolean supportAudioRoute);
}
