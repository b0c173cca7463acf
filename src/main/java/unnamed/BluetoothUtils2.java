package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.PreConditionChecker;

/** Classic discovery's precondition (ShareViewModel.startScan). */
public final class BluetoothUtils2 {
    private BluetoothUtils2() {
    }

    /** The location permission that discovery needs at this API level (PreConditionChecker). */
    public static boolean hasLocationPermission(Context context) {
        return context != null && PreConditionChecker.checkPermission(context) == 0;
    }
}
