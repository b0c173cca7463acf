/*
 * Callback for a Bluetooth event named by a string, together with its error code.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult.ErrorCode2;

public interface BluetoothEventListener {
    void onBluetoothEvent(String event, ErrorCode2 errorCode);
}
