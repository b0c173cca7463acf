/*
 * Lazily builds one shared scanner wrapper around the default Bluetooth adapter, chooses its
 * subclass by SDK level, and keeps it in INSTANCE. Callers then use its abstract connection-state,
 * scan, stop and close operations.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import java.util.List;

public abstract class BluetoothAdapterHelper
{
    public static BluetoothAdapterHelper INSTANCE;
    
    public static BluetoothAdapterHelper getInstance() {
        // A non-null INSTANCE is returned as is, whether it was set here or assigned from outside,
        // so the SDK check and adapter lookup run only on the first call.
        final BluetoothAdapterHelper instance = BluetoothAdapterHelper.INSTANCE;
        if (instance != null) {
            return instance;
        }
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // API 29 and above get their own implementation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BluetoothAdapterHelper.INSTANCE = new ScannerDelegateV24(defaultAdapter);
        }
        else {
            BluetoothAdapterHelper.INSTANCE = new BluetoothScannerDelegate(defaultAdapter);
        }
        return BluetoothAdapterHelper.INSTANCE;
    }
    
    public abstract int getConnectionState(final Context p0);
    
    public abstract void close();
    
    public abstract void startScan(final Context p0, final List<ScanFilter2> p1, final ScanCallback2 p2);
    
    public abstract void stopScan(final ScanCallback2 p0);
}
