/*
 * Callback that receives raw bytes and a type code from a Bluetooth device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备数据回调
 */
@Experimental2
public interface BleDataListener {
    void onDataReceived(BluetoothDevice device, int type, byte[] data);
}
