/*
 * Reports whether a BluetoothGatt is busy by reading its mDeviceBusy field through reflection.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.util.Log;
import com.alibaba.doraemon.utils.ReflectUtils;

public class BluetoothUtils {
    public static final String TAG = "BeaconUtils";

    public static boolean isDeviceBusy(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        // A null field value fails to unbox and, like any other exception here, is logged and read
        // as not busy.
        try {
            return (Boolean) ReflectUtils.getFieldValue(gatt.getClass()
                    .getName(), "mDeviceBusy", gatt);
        } catch (Exception e) {
            DtLogger.trace2(TAG, "isDeviceBusy exception:" + Log.getStackTraceString(e));
        }

        return false;
    }
}
