package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

/**
 * A classic Bluetooth socket's state events: whether a message went out (with the result), and the
 * socket opening or closing (with the reason).
 */
public interface DeviceListener {
    void onConnectionChanged(String socketId, boolean success, BluetoothResult result);

    void onPairingResult(String socketId, boolean isOpen, BluetoothResult.ErrorCode2 reason);
}
