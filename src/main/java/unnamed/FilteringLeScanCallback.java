/*
 * Platform LE scan callback that checks each scanned device against a ScanFilter2 list and
 * forwards matches, with their RSSI and scan record, to a ScanCallback2. BluetoothScannerDelegate
 * creates one of these per caller callback and registers it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.List;

public class FilteringLeScanCallback implements BluetoothAdapter.LeScanCallback {
    public final ScanCallback2 callback;
    public final List<ScanFilter2> filters;
    public final BluetoothScannerDelegate outer;

    public FilteringLeScanCallback(BluetoothScannerDelegate outer, ScanCallback2 callback2, List<ScanFilter2> scanFilters) {
        this.outer = outer;
        this.callback = callback2;
        this.filters = scanFilters;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        // Results with a null device, or from a wrapper built with a null caller callback, are
        // dropped before any logging.
        if (bluetoothDevice == null || callback == null) {
            return;
        }
        DtLogger.trace2(BluetoothScannerDelegate.LOG_TAG, "Scanner onLeScan device, name:" + bluetoothDevice.getName());
        // Every non-null device is noted here before filtering, so devices that match no filter
        // are counted too.
        BluetoothBondHelper.noteDeviceScanned();

        if (filters == null || filters.isEmpty()) {
            callback.onDeviceFound(bluetoothDevice, rssi, bytes);
            return;
        }

        // The loop stops at the first match, so a device matching two filters is reported
        // once.
        for (ScanFilter2 filter : filters) {
            if (filter.matches(bluetoothDevice)) {
                callback.onDeviceFound(bluetoothDevice, rssi, bytes);
                return;
            }
        }
    }
}
