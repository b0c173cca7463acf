package unnamed;

import android.bluetooth.BluetoothDevice;

/** Hears the ATT MTU a client agreed with the Bluetooth SDK's GATT server. */
public interface MtuChangeListener {
    void onMtuChanged(BluetoothDevice device, int mtu);
}
