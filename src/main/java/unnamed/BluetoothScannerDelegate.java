/*
 * Runs Bluetooth LE scans through the legacy BluetoothAdapter startLeScan and stopLeScan calls,
 * keeping one FilteringLeScanCallback per caller ScanCallback2 in scanCallbacks. startScan checks
 * readiness with getConnectionState, registers the wrapper and starts the scan, while the wrapper
 * applies the ScanFilter2 list to each result. stopScan and close look the wrappers up in the same
 * map to stop them. Failures reach the caller through onScanFailed with code 1 (no adapter or no
 * BLE feature), 2 (adapter not on) or 5 (the adapter refused to start).
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.util.ArrayMap;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 18)
public class BluetoothScannerDelegate extends BluetoothAdapterHelper {
    public static final String LOG_TAG = "Bluetooth#ScannerDelegateImpl";
    /**
     * Maps each caller callback to the platform callback that was handed to startLeScan, because
     * stopLeScan needs that exact wrapper object.
     */
    public Map<ScanCallback2, BluetoothAdapter.LeScanCallback> scanCallbacks = new ArrayMap<ScanCallback2, BluetoothAdapter.LeScanCallback>();
    public BluetoothAdapter bluetoothAdapter;

    public BluetoothScannerDelegate(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    private Map<ScanCallback2, BluetoothAdapter.LeScanCallback> getScanCallbacks() {
        return scanCallbacks;
    }

    @Override
    public int getConnectionState(Context context) {
        // Returns 1 when the device lacks the BLE feature, 2 when the adapter is not STATE_ON, and
        // otherwise 0. It needs a non-null adapter, which is why startScan tests for null before
        // calling it.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return 1;
        }

        if (getBluetoothAdapter().getState() != BluetoothAdapter.STATE_ON) {
            return 2;
        }
        return 0;
    }

    @Override
    public void close() {
        // Stops every registered scan and empties the map, so later stopScan calls for those
        // callbacks return early.
        if (getScanCallbacks().isEmpty()) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scanCallback : getScanCallbacks().values()) {
            getBluetoothAdapter().stopLeScan(scanCallback);
        }
        getScanCallbacks().clear();
    }

    @Override
    public void startScan(Context context, @Nullable List<ScanFilter2> filterList, @NonNull ScanCallback2 callback) {
        // With no adapter, the callback hears code 1 (no BLE).
        if (getBluetoothAdapter() == null) {
            callback.onScanFailed(1);
            return;
        }
        final int resultCode = getConnectionState(context);
        if (resultCode != 0) {
            callback.onScanFailed(resultCode);
            return;
        }
        BluetoothAdapter.LeScanCallback leScanCallback = new FilteringLeScanCallback(this, callback, filterList);
        // Starting again with the same caller callback replaces its map entry, and the previous
        // wrapper is stopped so the earlier scan stops delivering to that callback.
        BluetoothAdapter.LeScanCallback previousCallback = getScanCallbacks().put(callback, leScanCallback);
        if (previousCallback != null) {
            getBluetoothAdapter().stopLeScan(previousCallback);
        }
        if (filterList == null || filterList.isEmpty()) {
            getBluetoothAdapter().startLeScan(null, leScanCallback);
            return;
        }
        DtLogger.trace2(LOG_TAG, "Scanner startScan " + Integer.toHexString(callback.hashCode()) + ",current size:" + getScanCallbacks().size());
        // With system filtering off, the adapter scans unfiltered, and only the wrapper's
        // ScanFilter2 checks narrow the results.
        if (!isSystemFilterEnabled()) {
            getBluetoothAdapter().startLeScan(null, leScanCallback);
            return;
        }
        List<UUID> serviceUuids = new ArrayList<>();
        // A filter with an empty service UUID, or one for which BluetoothUtils3.parseUuid returns
        // null, adds nothing to the UUID list.
        for (ScanFilter2 filter : filterList) {
            if (!TextUtils.isEmpty(filter.getServiceUuid())) {
                UUID uuid = BluetoothUtils3.parseUuid(filter.getServiceUuid());
                if (uuid == null) {
                    continue;
                }
                serviceUuids.add(uuid);
            }
        }

        // Only on this path is the boolean result of startLeScan checked; a false result is
        // reported as code 5.
        if (serviceUuids.size() == 0) {
            if (!getBluetoothAdapter().startLeScan(null, leScanCallback)) {
                callback.onScanFailed(5);
            }
        } else {
            UUID[] array = new UUID[serviceUuids.size()];
            for (int i = 0; i < serviceUuids.size(); i++) {
                array[i] = serviceUuids.get(i);
            }
            if (!getBluetoothAdapter().startLeScan(array, leScanCallback)) {
                callback.onScanFailed(5);
            }
        }
    }

    @Override
    public void stopScan(ScanCallback2 callback) {
        // Null callbacks, callbacks never registered and callbacks already stopped are ignored.
        if (getBluetoothAdapter() == null || callback == null || !getScanCallbacks().containsKey(callback)) {
            return;
        }
        BluetoothAdapter.LeScanCallback leScanCallback = getScanCallbacks().get(callback);
        if (leScanCallback != null) {
            DtLogger.trace2(LOG_TAG, "startScan:" + callback);
            getBluetoothAdapter().stopLeScan(leScanCallback);
            getScanCallbacks().remove(callback);
        }
    }

    /**
     * Builds the same filtering wrapper as startScan, but neither registers it in scanCallbacks
     * nor starts a scan.
     */
    public final BluetoothAdapter.LeScanCallback createCallback(List<ScanFilter2> filterList, ScanCallback2 callback) {
        return new FilteringLeScanCallback(this, callback, filterList);
    }

    public boolean isSystemFilterEnabled() {
        // The switch is read, but system filtering always stays disabled.
        BluetoothBondHelper.getBoolean("general", ((BleUuids.BleSwitches) null).ENABLE_SYSTEM_FILTER, true);
        DtLogger.trace2(LOG_TAG, "enableSystemFilter:false");
        return false;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }
}
