/*
 * Starts BLE scans on the platform's LE scanner for callers of the SDK's scanner interface. It
 * checks the feature, the adapter state and the LE scanner first, and reports any refusal to the
 * listener as a failure code. Each ScanCallback2 is wrapped by the subclass's createScanCallback
 * and kept in callbackMap. A second start with the same listener stops that listener's earlier
 * platform scan. close stops every listener still in the map.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.RequiresApi;

/**
 * The Bluetooth SDK's scanner over the platform's BluetoothLeScanner (ScannerDelegateV24 builds
 * its scan callback and throttles its stops): one platform callback per caller's callback, kept
 * until stopScan.
 */
@RequiresApi(api = 21)
public abstract class ScannerDelegateBase extends BluetoothAdapterHelper {
    public final BluetoothAdapter bluetoothAdapter;
    public final Map<ScanCallback2, ScanCallback> callbackMap = new ArrayMap<>();

    public ScannerDelegateBase(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public abstract ScanCallback createScanCallback(List<ScanFilter2> scanFilters, ScanCallback2 listener);

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public Map<ScanCallback2, ScanCallback> getCallbackMap() {
        return callbackMap;
    }

    /** 1: no BLE on this phone, 2: the adapter is not on, 0: a scan can start. */
    @Override
    public int getConnectionState(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return 1;
        }
        return bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON ? 2 : 0;
    }

    @Override
    public void startScan(Context context, List<ScanFilter2> scanFilters, ScanCallback2 listener) {
        // A null adapter is reported as 1, the same code as no BLE. It is checked before
        // getConnectionState, which reads the adapter's state.
        if (bluetoothAdapter == null) {
            listener.onScanFailed(1);
            return;
        }
        int state = getConnectionState(context);
        if (state != 0) {
            listener.onScanFailed(state);
            return;
        }
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            listener.onScanFailed(5);
            return;
        }
        ScanCallback scanCallback = createScanCallback(scanFilters, listener);
        // put returns the listener's earlier platform callback, so each listener keeps at most one
        // live scan.
        ScanCallback previous = callbackMap.put(listener, scanCallback);
        if (previous != null) {
            scanner.stopScan(previous);
        }
        // No platform filters are passed; the filter list reaches only createScanCallback.
        scanner.startScan(null, new ScanSettings.Builder().build(), scanCallback);
    }

    @Override
    public void close() {
        // The loop iterates over a copy of the keys, so callbackMap can change while it runs.
        for (ScanCallback2 listener : new ArrayList<>(callbackMap.keySet())) {
            stopScan(listener);
        }
    }
}
