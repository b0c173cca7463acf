/*
 * Scans for Bluetooth LE advertisers, reports them as JSON device objects, and answers adapter
 * state, permission and bonded-device queries. openBluetoothAdapter must come before
 * startDiscovery, which checks initialization, support, power and permission in turn and then
 * starts one platform scan. Scan results are posted to the main-looper handler, recorded by
 * address in discovered, and queued in unreported until reportFound hands them to the
 * DeviceFoundListener, either at once or after intervalMs. platformCallback marks the live scan:
 * results or failures from an older callback are dropped, and stopDiscovery flushes the queue
 * before calling onStopped.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Bluetooth LE discovery behind the page module internal.ble (BluetoothLePlugin): the adapter's
 * state, the scan for advertising devices (each reported as a JSON device to the page) and the
 * bonded devices.
 */
public final class BluetoothScanService {

    /** Gets the devices found since the last report (all of them with allowDuplicates). */
    public interface DeviceFoundListener {
        void onDevicesFound(List<JSONObject> devices);
    }

    /** The answer to one startDiscovery: started (the page's callback kept), stopped, or an error code. */
    public interface ScanCallback {
        void onStarted(boolean keepCallback);

        void onStopped();

        void onError(int errorCode);
    }

    /**
     * Codes passed to ScanCallback.onError; startDiscovery checks in this order, so the first
     * failing precondition decides the code.
     */
    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_NOT_SUPPORTED = 1;
    public static final int ERROR_BLUETOOTH_OFF = 2;
    public static final int ERROR_NO_SCAN_PERMISSION = 3;
    public static final int ERROR_SCAN_FAILED = 4;

    private final Context context;
    /**
     * Scan callbacks post here so that their updates to the fields below run on the main thread;
     * interval reports are delayed on it too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every device seen since the last closeBluetoothAdapter, keyed by address in first-seen
     * order; a new result for a known address replaces its JSON but keeps its position.
     */
    private final LinkedHashMap<String, JSONObject> discovered = new LinkedHashMap<>();
    /**
     * Devices waiting for the next reportFound; emptied each time it reports.
     */
    private final List<JSONObject> unreported = new ArrayList<>();
    /**
     * Delayed report for interval mode; the flag is cleared first so that the next device found
     * can schedule another report.
     */
    private final Runnable reportTask = () -> {
        reportScheduled = false;
        reportFound();
    };
    private boolean reportScheduled;
    private DeviceFoundListener deviceFoundListener;
    private boolean initialized;
    /**
     * The live platform scan's callback, or null when none runs; isScanning and the stale-result
     * checks compare against it.
     */
    private android.bluetooth.le.ScanCallback platformCallback;
    /**
     * The caller's callback for the running discovery, told onStopped or onError when that
     * discovery ends.
     */
    private ScanCallback discoveryCallback;
    private boolean allowDuplicates;
    private int intervalMs;

    public BluetoothScanService(Context context) {
        this.context = context;
    }

    public void setDeviceFoundListener(DeviceFoundListener listener) {
        this.deviceFoundListener = listener;
    }

    /**
     * Looked up on each call, so it is null when the device has no Bluetooth service or adapter.
     */
    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBleSupported() {
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Only sets the flag that startDiscovery requires; it does not turn Bluetooth on.
     */
    public void openBluetoothAdapter() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Stops any scan, which flushes pending reports, and forgets found devices; startDiscovery
     * fails with ERROR_NOT_INITIALIZED until the adapter is opened again.
     */
    public void closeBluetoothAdapter() {
        stopDiscovery();
        discovered.clear();
        initialized = false;
    }

    public boolean isScanning() {
        return platformCallback != null;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * BLUETOOTH_CONNECT exists only from Android 12 (API 31); below that no runtime grant is
     * needed, so the answer is true.
     */
    public boolean hasBluetoothConnectPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * From Android 12 scanning needs BLUETOOTH_SCAN; earlier versions require fine location
     * instead.
     */
    private boolean hasScanPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? granted(Manifest.permission.BLUETOOTH_SCAN)
                : granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Scans for advertising devices, only those offering one of serviceIds when given. A device is
     * reported once unless allowDuplicates; with intervalMs > 0 the reports are gathered and sent
     * at most once per interval. A running discovery is stopped first.
     */
    public void startDiscovery(boolean allowDuplicates, List<String> serviceIds, int intervalMs, ScanCallback callback) {
        // Each failed check reports one error code and returns without touching a scan that is
        // already running.
        if (!initialized) {
            callback.onError(ERROR_NOT_INITIALIZED);
            return;
        }
        if (!isBleSupported()) {
            callback.onError(ERROR_NOT_SUPPORTED);
            return;
        }
        if (!isBluetoothOn()) {
            callback.onError(ERROR_BLUETOOTH_OFF);
            return;
        }
        if (!hasScanPermission()) {
            callback.onError(ERROR_NO_SCAN_PERMISSION);
            return;
        }
        // getBluetoothLeScanner may return null, for example while Bluetooth is off, so that case
        // is reported as a scan failure.
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner == null) {
            callback.onError(ERROR_SCAN_FAILED);
            return;
        }
        // The old scan ends, and its callback gets onStopped, before the new settings replace
        // allowDuplicates and intervalMs.
        stopDiscovery();
        // An empty filter list makes the platform report every advertiser. Ids that
        // GattService.toUuid cannot parse are skipped, so a list holding only bad ids also scans
        // unfiltered.
        List<ScanFilter> filters = new ArrayList<>();
        if (serviceIds != null) {
            for (String id : serviceIds) {
                UUID uuid = GattService.toUuid(id);
                if (uuid != null) {
                    filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
                }
            }
        }
        this.allowDuplicates = allowDuplicates;
        this.intervalMs = intervalMs;
        android.bluetooth.le.ScanCallback scan = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Results go to the main handler together with this callback, so onFound can drop
                // any from a scan that was stopped or replaced in the meantime.
                handler.post(() -> onFound(this, result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                // Batched results, if any arrive, take the same per-result path one by one.
                for (ScanResult result : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> {
                    // Only the live scan's failure counts. Its state is cleared before onError, so
                    // a callback that restarts discovery finds no scan running.
                    if (platformCallback == this) {
                        ScanCallback failed = discoveryCallback;
                        platformCallback = null;
                        discoveryCallback = null;
                        failed.onError(ERROR_SCAN_FAILED);
                    }
                });
            }
        };
        // startScan may throw SecurityException if the permission is gone despite the check; no
        // state is set in that case, so isScanning stays false.
        try {
            scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scan);
        } catch (SecurityException e) {
            callback.onError(ERROR_NO_SCAN_PERMISSION);
            return;
        }
        platformCallback = scan;
        discoveryCallback = callback;
        // keepCallback true: the page's callback is kept after this answer.
        callback.onStarted(true);
    }

    /** Stops the scan, sends what is not reported yet and releases the discovery's callback. */
    public void stopDiscovery() {
        // Cleared before stopScan, so results already posted to the handler fail onFound's check
        // and are dropped.
        android.bluetooth.le.ScanCallback scan = platformCallback;
        if (scan == null) {
            return;
        }
        platformCallback = null;
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            try {
                scanner.stopScan(scan);
            } catch (SecurityException | IllegalStateException ignored) {
                // the radio went off or the permission was taken back: the scan has ended anyway
            }
        }
        // A pending interval report is cancelled and replaced by an immediate flush, so queued
        // devices are sent before onStopped rather than after it.
        handler.removeCallbacks(reportTask);
        reportScheduled = false;
        reportFound();
        // Read and cleared before notifying, so a callback that starts a new discovery does not
        // have its callback wiped afterwards.
        ScanCallback callback = discoveryCallback;
        discoveryCallback = null;
        if (callback != null) {
            callback.onStopped();
        }
    }

    private void onFound(android.bluetooth.le.ScanCallback scan, ScanResult result) {
        if (platformCallback != scan) {
            return;
        }
        String address = result.getDevice().getAddress();
        JSONObject device = toJson(result);
        // The stored JSON is refreshed even for known devices; allowDuplicates only decides
        // whether the device is queued again. Example: with allowDuplicates false, a device seen
        // three times is reported once, while getDiscoveredDevices holds its latest reading.
        boolean known = discovered.containsKey(address);
        discovered.put(address, device);
        if (known && !allowDuplicates) {
            return;
        }
        unreported.add(device);
        // intervalMs of 0 or less reports each device at once. Otherwise the first queued device
        // starts one timer, for example 500 ms, and every device arriving before it fires goes out
        // in the same list.
        if (intervalMs <= 0) {
            reportFound();
        } else if (!reportScheduled) {
            reportScheduled = true;
            handler.postDelayed(reportTask, intervalMs);
        }
    }

    private void reportFound() {
        if (unreported.isEmpty()) {
            return;
        }
        // The queue is copied and cleared before the listener runs. With no listener set, the
        // queued devices are discarded.
        List<JSONObject> devices = new ArrayList<>(unreported);
        unreported.clear();
        if (deviceFoundListener != null) {
            deviceFoundListener.onDevicesFound(devices);
        }
    }

    public List<JSONObject> getDiscoveredDevices() {
        return new ArrayList<>(discovered.values());
    }

    /** The adapter's bonded devices (needs the connect permission, which the caller checks). */
    public List<JSONObject> getBluetoothPairs() {
        List<JSONObject> pairs = new ArrayList<>();
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return pairs;
        }
        // A SecurityException or JSONException empties the list, so a failure returns no pairs
        // rather than a partial list.
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                pairs.add(new JSONObject().put("deviceId", device.getAddress()).put("name", nameOf(device)));
            }
        } catch (SecurityException | JSONException e) {
            pairs.clear();
        }
        return pairs;
    }

    /**
     * A missing name and a refused name lookup both give an empty string.
     */
    private String nameOf(BluetoothDevice device) {
        try {
            String name = device.getName();
            return name != null ? name : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    private JSONObject toJson(ScanResult result) {
        JSONObject device = new JSONObject();
        try {
            ScanRecord record = result.getScanRecord();
            String localName = record != null ? record.getDeviceName() : null;
            JSONArray services = new JSONArray();
            if (record != null && record.getServiceUuids() != null) {
                for (ParcelUuid uuid : record.getServiceUuids()) {
                    // UUIDs are reported in upper case, e.g. 0000180D-0000-1000-8000-00805F9B34FB.
                    services.put(uuid.getUuid().toString().toUpperCase());
                }
            }
            String name = nameOf(result.getDevice());
            // name falls back to the advertised local name only when the device name is empty.
            // advertisData is the raw advertisement as hex from GattService.toHex, or empty when
            // there is no scan record.
            device.put("deviceId", result.getDevice().getAddress())
                    .put("name", name.isEmpty() && localName != null ? localName : name)
                    .put("localName", localName != null ? localName : "")
                    .put("RSSI", result.getRssi())
                    .put("advertisData", record != null ? GattService.toHex(record.getBytes()) : "")
                    .put("advertisServiceUUIDs", services);
        } catch (JSONException e) {
            // put only throws for non-finite numbers, which none of these are
        }
        return device;
    }
}
