package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

/** The outcome of a bond (pairing) step on a classic Bluetooth device (BluetoothBondReceiver). */
public interface BondCallback {
    void onResult(String address, BluetoothResult result);
}
