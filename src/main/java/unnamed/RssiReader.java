/*
 * Performs a one-shot BLE signal-strength read. connect asks the BleGattWriter to start an RSSI
 * read, and the GATT callback onReadRemoteRssi delivers the outcome later. A refused request and a
 * non-success status both go to dispatchResult as a SystemException. Success dispatches the RSSI
 * as an Integer. Factory just builds new readers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.SystemException;

/**
 * RSSI连接状态获取Callback
 */
public class RssiReader extends BleGattCallback<Integer> {
    @Override
    public String getTag() {
        return "readRSSI";
    }

    /**
     * 开始读取信号
     *
     * @param context
     * @param gatt
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void connect(Context context, BleGattWriter gatt) {
        //读取信号
        boolean requestSuccess = gatt.readRssi();
        // A false return means the read never started, so the failure is dispatched at once
        // instead of waiting for onReadRemoteRssi.
        if (!requestSuccess) {
            dispatchResult(new SystemException("remoteRSSI failed"));
        }
    }

    /**
     * 读取信号结果
     *
     * @param gatt
     * @param rssi 信号
     * @param status
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            dispatchResult(rssi);
        } else {
            dispatchResult(new SystemException("remoteRSSI failed"));
        }
    }

    public static class Factory {
        public Factory() {
        }

        public Factory(int i) {
        }

        public static Factory create() {
            return new Factory(0);
        }

        public RssiReader build() {
            return new RssiReader();
        }
    }
}
