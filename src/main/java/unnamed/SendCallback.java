package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

/** The outcome of one write to a classic Bluetooth socket (BluetoothTask2.send). */
public interface SendCallback {
    void onSendResult(String socketId, boolean success, BluetoothResult result);
}
