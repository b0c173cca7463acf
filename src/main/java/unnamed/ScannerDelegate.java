package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.RequiresApi;

/**
 * The Bluetooth SDK's BleScanner over the platform's BluetoothLeScanner (BleScanner picks it from
 * Android 10; BluetoothScannerDelegateV24 adds the minimum scan time below that): each caller's
 * LeScanCallback gets one platform callback, kept until it is removed.
 */
@RequiresApi(api = 21)
public class ScannerDelegate extends BleScanner {
    public final BluetoothAdapter bluetoothAdapter;
    public final Map<BluetoothAdapter.LeScanCallback, ScanCallback> scanCallbacks = new ArrayMap<>();

    public ScannerDelegate(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public Map<BluetoothAdapter.LeScanCallback, ScanCallback> getScanCallbacks() {
        return scanCallbacks;
    }

    public ScanCallback createScanCallback(BluetoothAdapter.LeScanCallback callback) {
        return new BluetoothScannerDelegateV24.LeScanCallbackAdapter(callback);
    }

    /** As the SDK's other scanner (BluetoothAdapterHelper.getConnectionState): 1 no BLE, 2 adapter not on, 0 ready. */
    @Override
    public int getSupportLevel(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return 1;
        }
        return bluetoothAdapter == null || bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON ? 2 : 0;
    }

    /** False when the adapter has no LE scanner (Bluetooth off) and nothing started. */
    @Override
    public boolean startScan(List<ScanFilter> filters, BluetoothAdapter.LeScanCallback callback) {
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null || callback == null) {
            return false;
        }
        ScanCallback scanCallback = createScanCallback(callback);
        scanCallbacks.put(callback, scanCallback);
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        return true;
    }

    @Override
    public void removeCallback(BluetoothAdapter.LeScanCallback callback) {
        ScanCallback scanCallback = scanCallbacks.remove(callback);
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    @Override
    public void stopScan() {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(scanCallbacks.keySet())) {
            removeCallback(callback);
        }
    }
}
