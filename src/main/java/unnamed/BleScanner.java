/*
 * Abstract BLE scanning API with one process-wide instance chosen by platform version. Subclasses
 * supply scan start, stop, callback removal and a support level.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.Build;

import java.util.List;

public abstract class BleScanner {

    public static final int MODE_LEGACY = 1;
    public static final int MODE_MODERN = 2;

    public static BleScanner instance = null;

    public abstract int getSupportLevel(Context context);

    /**
     * The first call builds ScannerDelegate on API 29 (Q) and above, or
     * BluetoothScannerDelegateV24 below it. Later calls return that cached scanner and ignore the
     * adapter passed in.
     */
    public static BleScanner getInstance(BluetoothAdapter adapter) {
        if (instance != null) {
            return instance;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            instance = new ScannerDelegate(adapter);
        } else {
            instance = new BluetoothScannerDelegateV24(adapter);
        }
        return instance;
    }

    public abstract boolean startScan(List<ScanFilter> filters, BluetoothAdapter.LeScanCallback callback);

    public abstract void stopScan();

    public abstract void removeCallback(BluetoothAdapter.LeScanCallback callback);

}
