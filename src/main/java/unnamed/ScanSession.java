/*
 * Runs one BLE scan session that scans for a single 16-bit service UUID, decodes 20-byte
 * manufacturer data from each matching advertisement into a string map, and sends it either to a
 * result callback or to a BluetoothScanTarget variant. startScan and startScanWithCallback check
 * permission and the adapter, mark the session active and create a BleStatusMonitor that drives
 * the Host methods requestScan and cancelScan. Both then call tryStartScan, which honours a
 * throttle cooldown and, for LONG_RUNNING sessions, schedules periodic restarts. startScan also
 * arms a timeout and, for collection targets, a periodic report of accumulated devices, and
 * release undoes all of this. The start methods, requestScan, cancelScan and the retry task
 * synchronize on the instance, while scanning, active and throttleUntil are volatile.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.alibaba.doraemon.Doraemon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.pm.PackageManager;

/**
 * BLE 扫描会话。
 *
 * @param sessionId   会话 ID
 * @param sessionType 会话类型
 * @param target      扫描结果目标，为 null 时结果交给 resultCallback
 * @param timeoutMs   超时时间（毫秒），0 表示无超时
 */
public final class ScanSession implements BleStatusMonitor.Host {
    /**
     * Restart ticks allowed before the retry task switches to the lower settings; since retryCount
     * is compared with >=, ticks one to three restart and increment it to 3, and the fourth tick
     * restarts, cancels the task and starts the lower-settings scan.
     */
    public static final int MAX_RETRY_TIMES = 3;
    /**
     * Cooldown set in onScanFailed for error code 2; tryStartScan refuses to start until it
     * passes, unless cancelScan or release reset throttleUntil to 0 first.
     */
    public static final long SCAN_THROTTLE_COOLDOWN_MS = 30000L;
    /**
     * Error code reported when the permission check fails or startScan throws SecurityException
     * inside scanOnce.
     */
    @NotNull
    public static final String PERMISSION_DENIED_ERROR = "ble_scan_permission_denied";
    /**
     * Error code reported when startScan finds Bluetooth off, or scanOnce catches
     * IllegalStateException.
     */
    @NotNull
    public static final String UNAVAILABLE_ERROR = "ble_scan_unavailable";
    /**
     * Only manufacturer entries of exactly this many bytes are decoded; 20 bytes become the 40 hex
     * characters that decodeManufactureData needs.
     */
    public static final int MANUFACTURER_DATA_LENGTH = 20;
    @NotNull
    public static final String TAG = "BleScanner";
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Passed to ScanManager.finishSession when the target is found, the timeout fires or startScan
     * cannot start.
     */
    @NotNull
    public final String sessionId;
    /**
     * Only LONG_RUNNING makes tryStartScan schedule the periodic restart task.
     */
    @NotNull
    public final JobLifetime sessionType;
    /**
     * With null, each decoded map goes to resultCallback; otherwise the variant chooses a single
     * match, a per-device listener or an accumulated list.
     */
    @Nullable
    public final BluetoothScanTarget target;
    /**
     * Delay of the one-shot timeout armed by startScan; zero or negative arms nothing.
     */
    public final long timeoutMs;
    /**
     * Created by the first start call with this session as its Host; release stops and clears it,
     * so a later start creates a new one.
     */
    @Nullable
    public BleStatusMonitor stateMonitor;
    /**
     * Set from the result of scanOnce in tryStartScan and cleared by stopScanInternal, the retry
     * task on failure and onScanFailed; while true, tryStartScan returns early, so requestScan
     * stops the scan first to force a restart.
     */
    public volatile boolean scanning;
    /**
     * The task compares its own future with this field to detect that it was cancelled or
     * replaced.
     */
    @Nullable
    public ScheduledFuture<?> retryTask;
    /**
     * Fetched from BluetoothManager by each start call; requestScan refuses to run without it, and
     * release nulls it.
     */
    @Nullable
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Invoked after each successful start, including restarts through requestScan.
     */
    @Nullable
    public Function0<Unit> onStarted;
    /**
     * Re-read from the adapter on every tryStartScan and nulled by stopScanInternal; scanOnce
     * returns false while it is null.
     */
    @Nullable
    public BluetoothLeScanner bluetoothLeScanner;
    /**
     * Set by both start methods and cleared only by release; requestScan ignores requests while
     * false, and cancelScan leaves it set so the monitor can resume the scan.
     */
    public volatile boolean active;
    /**
     * Receives decoded maps when target is null, plus onException from startScanWithCallback and
     * from scanOnce failures.
     */
    @Nullable
    public Callback5<Map<String, String>> resultCallback;
    /**
     * Ticks of the current retry task; reset to 0 each time tryStartScan schedules a new one.
     */
    public int retryCount;
    /**
     * One-shot task from scheduleTimeout; only release cancels it.
     */
    @Nullable
    public ScheduledFuture<?> timeoutTask;
    /**
     * Non-null means the collection report is already scheduled, so later calls from requestScan
     * add no second task.
     */
    @Nullable
    public ScheduledFuture<?> reportingFuture;
    /**
     * 128-bit form of the short UUID built by convertTo128BitUUID; used as the hardware scan
     * filter and to re-check the first advertised service UUID in onScanResult.
     */
    @NotNull
    public final UUID serviceUuid;
    /**
     * Keyed by serial number, so repeat advertisements replace a device's entry while keeping
     * first-seen order; dispatchScanResult, the report task and release all lock on this map
     * itself.
     */
    @NotNull
    public final LinkedHashMap<String, ScannedRecorder> accumulatedDevices;
    /**
     * The same instance is passed to every startScan and stopScan, which is how a stop is matched
     * to the scan it ends.
     */
    @NotNull
    public final ScanCallback scanCallback;

    /**
     * 扫描限流冷却结束时间（毫秒时间戳）
     */
    public volatile long throttleUntil;

    /**
     * Only stores parameters and builds the callback; nothing scans until a start method runs.
     */
    public ScanSession(@NotNull String sessionId, @NotNull JobLifetime sessionType,
                       @Nullable BluetoothScanTarget target, long timeoutMs) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.target = target;
        this.timeoutMs = timeoutMs;
        // The short value is concatenated into the base UUID, giving
        // "0000FE3C-0000-1000-8000-00805f9b34fb".
        serviceUuid = UUID.fromString(convertTo128BitUUID("FE3C"));
        accumulatedDevices = new LinkedHashMap<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(@Nullable List<ScanResult> results) {
                // Each batched result goes through onScanResult with callbackType -1, so batched
                // and single results share one decoding path.
                if (results != null && !results.isEmpty()) {
                    AppLog.i(TAG, "[onBatchScanResults] " + results.size());
                    for (ScanResult result : results) {
                        onScanResult(-1, result);
                    }
                    return;
                }
                AppLog.i(TAG, "[onBatchScanResults] empty");
            }

            @Override
            public void onScanFailed(int errorCode) {
                AppLog.i(TAG, "[onScanFailed] errorCode: " + errorCode);
                // Per the log, code 2 is a registration failure; instead of retrying, the restart
                // task is cancelled and a 30 s cooldown blocks tryStartScan. Other codes are only
                // logged.
                if (errorCode == 2) {
                    AppLog.i(TAG,
                            "[onScanFailed] SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, stop all retry tasks to avoid throttle");
                    stopScanTask("onScanFailed_registration_failed");
                    scanning = false;
                    throttleUntil = System.currentTimeMillis() + SCAN_THROTTLE_COOLDOWN_MS;
                    AppLog.i(TAG, "[onScanFailed] scan throttle cooldown set: 30000ms");
                    EventReporter.report("ble_scan_throttled", "BLE\u626b\u63cf\u88ab\u7cfb\u7edf\u9650\u6d41\uff0cerrorCode=2");
                }
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onScanResult(int callbackType, @Nullable ScanResult result) {
                // The helper reads a few fields inside a try so that exceptions show in the log;
                // the values are discarded.
                logBle5ExtendedInfo(result);
                ScanRecord scanRecord = result != null ? result.getScanRecord() : null;
                List<ParcelUuid> serviceUuids = scanRecord != null ? scanRecord.getServiceUuids() : null;
                // The service check runs only when a scan record exists; without one
                // manufacturerData is null and the method returns below. Only the first listed
                // UUID is compared, so the expected UUID in a later position is rejected.
                if (scanRecord != null) {
                    if (serviceUuids == null || serviceUuids.isEmpty() || serviceUuids.get(0) == null) {
                        AppLog.i(TAG, "[onScanResult] no service " + scanRecord.getDeviceName());
                        return;
                    }
                    if (!serviceUuid.equals(serviceUuids.get(0).getUuid())) {
                        AppLog.i(TAG,
                                "[onScanResult] service wrong: " + scanRecord.getDeviceName() + "-"
                                + serviceUuids.get(0).getUuid());
                        return;
                    }
                }
                SparseArray<byte[]> manufacturerData = scanRecord != null ? scanRecord.getManufacturerSpecificData() : null;
                // Also the exit for a null result, since that makes both scanRecord and
                // manufacturerData null.
                if (manufacturerData == null || manufacturerData.size() == 0) {
                    AppLog.i(TAG, "[onScanResult] info is not available");
                    return;
                }
                int size = manufacturerData.size();
                // Each entry is tried on its own, so one advertisement can produce several
                // dispatches if more than one entry is 20 bytes long.
                for (int index = 0; index < size; index++) {
                    byte[] data = manufacturerData.valueAt(index);
                    if (data == null || data.length != MANUFACTURER_DATA_LENGTH) {
                        AppLog.i(TAG, "[onScanResult] data.length != 20");
                        continue;
                    }
                    // A 20-byte array always yields 40 hex characters, so null here comes only
                    // from an empty decode path, not a short string.
                    Map<String, String> manufactureMap = decodeManufactureData(bytesToHex(data));
                    if (manufactureMap == null || manufactureMap.isEmpty()) {
                        AppLog.i(TAG, "[onScanResult] manufactureMap is empty!");
                        continue;
                    }
                    // result cannot be null here, because a null result returned above.
                    BluetoothDevice device = result.getDevice();
                    if (device != null) {
                        // A null device name becomes "" so the map holds no null values.
                        manufactureMap.put("deviceMac", device.getAddress());
                        String name = device.getName();
                        if (name == null) {
                            name = "";
                        }
                        manufactureMap.put("deviceName", name);
                    }
                    // RSSI is stored as decimal text and parsed back into an int in
                    // dispatchScanResult.
                    manufactureMap.put("rssi", String.valueOf(result.getRssi()));
                    AppLog.i(TAG, "[onScanResult] callbackType=" + callbackType + " sn=" + manufactureMap.get("sn")
                            + " devId=" + manufactureMap.get("devId") + " devServId=" + manufactureMap.get("devServId")
                            + " mac=" + manufactureMap.get("deviceMac") + " rssi=" + manufactureMap.get("rssi"));
                    dispatchScanResult(manufactureMap);
                }
            }
        };
    }

    public final boolean isScanning() {
        return scanning;
    }

    /**
     * 检查是否有BLE扫描权限
     */
    public final boolean hasScanPermission(Context context) {
        // API 31+ needs BLUETOOTH_SCAN; older versions need fine location.
        return context.checkSelfPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? "android.permission.BLUETOOTH_SCAN"
                : "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查蓝牙是否可用
     */
    public final boolean isBluetoothEnabled() {
        // The adapter is null before any start call and after release, so this reports false then.
        BluetoothAdapter adapter = bluetoothAdapter;
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 启动扫描任务（带结果回调）
     */
    @SuppressLint("MissingPermission")
    public final synchronized void startScanWithCallback(@NotNull String reason,
                                                         @NotNull Callback5<Map<String, String>> callback,
                                                         @Nullable Function0<Unit> onStarted) {
        // Unlike startScan, failures go to the given callback instead of notifyError, no timeout
        // or report is armed, and a failed tryStartScan leaves the session active so the monitor
        // can retry it through requestScan.
        Context context = Doraemon.getContext();
        if (!hasScanPermission(context)) {
            AppLog.i(TAG, "[startScan] BLE scan permission denied");
            callback.onException(PERMISSION_DENIED_ERROR, "BLE scan permission denied");
            return;
        }
        Object systemService = context.getSystemService("bluetooth");
        BluetoothManager manager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
        if (manager == null) {
            AppLog.i(TAG, "[startScan] bluetoothManager is null!");
            callback.onException("-1", "bluetoothManager is null");
            return;
        }
        // The adapter is kept in the field for tryStartScan, isBluetoothEnabled and requestScan.
        if ((bluetoothAdapter = manager.getAdapter()) == null) {
            AppLog.i(TAG, "[startScan] bluetoothAdapter is null!");
            callback.onException("-1", "bluetoothAdapter is null");
            return;
        }
        // Stored before scanning starts so the first results already find a callback.
        resultCallback = callback;
        this.onStarted = onStarted;
        active = true;
        // The null check keeps repeated start calls from creating a second monitor.
        if (stateMonitor == null) {
            (stateMonitor = new BleStatusMonitor(this)).startMonitor(context);
        }
        if (tryStartScan(reason)) {
            Function0<Unit> started = this.onStarted;
            if (started != null) {
                started.invoke();
            }
        }
    }

    /**
     * 启动扫描任务，结果按 target 分发
     */
    @SuppressLint("MissingPermission")
    public final synchronized void startScan(@NotNull String reason, @Nullable Function0<Unit> onStarted) {
        // Errors go through notifyError to the target's notifier; with a null target they are
        // dropped.
        Context context = Doraemon.getContext();
        if (!hasScanPermission(context)) {
            AppLog.i(TAG, "[startScan] BLE scan permission denied");
            notifyError(PERMISSION_DENIED_ERROR, "BLE scan permission denied");
            return;
        }
        Object systemService = context.getSystemService("bluetooth");
        BluetoothManager manager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
        if (manager == null) {
            AppLog.i(TAG, "[startScan] bluetoothManager is null!");
            notifyError("-1", "bluetoothManager is null");
            return;
        }
        if ((bluetoothAdapter = manager.getAdapter()) == null) {
            AppLog.i(TAG, "[startScan] bluetoothAdapter is null!");
            notifyError("-1", "bluetoothAdapter is null");
            return;
        }
        this.onStarted = onStarted;
        active = true;
        if (stateMonitor == null) {
            (stateMonitor = new BleStatusMonitor(this)).startMonitor(context);
        }
        // On success the timeout and collection report are armed. On failure (cooldown, missing
        // scanner or Bluetooth off) the error is reported and ScanManager finishes the session, so
        // the monitor never retries it.
        if (tryStartScan(reason)) {
            Function0<Unit> started = this.onStarted;
            if (started != null) {
                started.invoke();
            }
            scheduleTimeout();
            scheduleDeviceReport();
        } else {
            AppLog.i(TAG, "[startScan] bluetooth not ready, fail session=" + sessionId);
            notifyError(UNAVAILABLE_ERROR, "Bluetooth is not enabled");
            ScanManager.INSTANCE.finishSession(sessionId, "bluetooth_not_ready");
        }
    }

    /**
     * 尝试启动扫描（核心逻辑，供 startScan、startScanWithCallback 和 requestScan 复用）
     * @param reason 启动原因
     * @return true 表示扫描已启动
     */
    @SuppressLint("MissingPermission")
    public final boolean tryStartScan(String reason) {
        // The cooldown is checked before the scanning flag. Example: a failure at time 1,000 sets
        // throttleUntil to 31,000, so a call at 20,000 logs 11,000 ms remaining and returns false.
        long currentTimeMillis = System.currentTimeMillis();
        if (throttleUntil > 0L && currentTimeMillis < throttleUntil) {
            AppLog.i(TAG,
                    "[startScan] scan throttled, cooldown remaining: " + (throttleUntil - currentTimeMillis)
                    + "ms, skip startScan for reason: " + reason);
            return false;
        }
        // An existing scan counts as started, so repeated calls do not restart it.
        if (scanning) {
            AppLog.i(TAG, "[startScan] already scanning, skip duplicate startScan for reason: " + reason);
            return true;
        }
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null) {
            AppLog.i(TAG, "[startScan] mBluetoothAdapter is null!");
            return false;
        }
        // The scanner is fetched again on each attempt because stopScanInternal nulls it.
        if ((bluetoothLeScanner = adapter.getBluetoothLeScanner()) != null && adapter.isEnabled()) {
            AppLog.i(TAG, "[startScan] reason: " + reason);
            // The hardware filter already limits results to serviceUuid; onScanResult still checks
            // the first UUID itself.
            List<ScanFilter> filters = Collections.singletonList(
                    new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build());
            AppLog.i(TAG, "[startBluetooth] startScan");
            ScanSettings settings = buildScanSettings();
            // Cancelling any earlier task before scheduling keeps at most one restart task per
            // session and restarts the tick count.
            if (sessionType == JobLifetime.LONG_RUNNING) {
                stopScanTask(reason);
                retryCount = 0;
                // The interval is used as both the first delay and the period; for example, 10
                // seconds gives 10,000 ms.
                long intervalMs = 1000 * ScanConfig.getRetryIntervalSeconds();
                // The one-element array lets the task compare itself with the future it was
                // scheduled as, which exists only after scheduleAtFixedRate returns.
                final ScheduledFuture<?>[] scheduled = new ScheduledFuture<?>[1];
                // 长时会话定期重启扫描，超过最大重试次数后改用降级设置
                retryTask = BleScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (ScanSession.this) {
                            // A run whose future is no longer retryTask, because stopScanTask
                            // cancelled it or a newer call replaced it, returns without touching
                            // the scan.
                            if (scheduled[0] != retryTask) {
                                return;
                            }
                            AppLog.i(TAG, "[startBluetooth] scan timeout no response, session=" + sessionId
                                    + " bluetoothLeScanner=" + bluetoothLeScanner + " retryTimes=" + retryCount);
                            // Each tick stops and restarts the scan with the original settings; if
                            // that fails, the session is marked not scanning and the task cancels
                            // itself.
                            if (!scanOnce(filters, settings, "restart")) {
                                scanning = false;
                                stopScanTask("scan_restart_failed");
                                return;
                            }
                            // Once the limit is reached the task is cancelled and one last scan is
                            // started with the lower settings, which then runs with no further
                            // restarts.
                            if (retryCount >= MAX_RETRY_TIMES) {
                                stopScanTask("scan_timeout_max_time");
                                if (!scanOnce(filters, buildLowerScanSettings(), "lowerScan")) {
                                    scanning = false;
                                }
                                EventReporter.report("dinger_scan_time_out", "\u626b\u63cf\u8bbe\u5907\u8d85\u65f6");
                            }
                            retryCount++;
                        }
                    }
                }, intervalMs, intervalMs);
                scheduled[0] = retryTask;
            }
            // The first scan starts after the task is scheduled; if it fails, that task is
            // cancelled so nothing keeps restarting a scan that never began.
            boolean started = scanOnce(filters, settings, reason);
            scanning = started;
            if (!started) {
                stopScanTask("scan_start_failed");
            }
            return started;
        }
        // Reached when no scanner is available or the adapter is off; scanning stays false.
        AppLog.i(TAG, "[startScan] bluetoothLeScanner is null or isEnabled false! ble may not open!");
        return false;
    }

    /**
     * 取消扫描重试定时任务
     */
    public final void stopScanTask(String reason) {
        // cancel(false) does not interrupt a tick already running; nulling the field makes any
        // later run fail its identity check.
        Future<?> task = retryTask;
        if (task != null) {
            AppLog.i(TAG, "[stopScanTask] reason: " + reason);
            task.cancel(false);
            retryTask = null;
        }
    }

    /**
     * 处理单个扫描结果，分发到对应的监听器或列表
     */
    public final void dispatchScanResult(Map<String, String> manufactureMap) {
        // With no target, results go to resultCallback; if that is also null, the platform scan is
        // stopped because nothing can receive results.
        BluetoothScanTarget currentTarget = target;
        if (currentTarget == null) {
            Callback5<Map<String, String>> callback = resultCallback;
            if (callback != null) {
                callback.onSuccess(manufactureMap);
                return;
            }
            AppLog.i(TAG, "[onScanResult] mScanResultCallback is null!");
            BluetoothLeScanner scanner = bluetoothLeScanner;
            if (scanner != null) {
                try {
                    scanner.stopScan(scanCallback);
                } catch (SecurityException e) {
                    AppLog.i(TAG, "[onScanResult] e: " + e.getMessage());
                }
            }
            return;
        }
        // Missing or blank serial numbers become "unknown", so in the collection map all such
        // devices share one entry.
        String sn = manufactureMap.get("sn");
        if (sn == null || kotlin.text.StringsKt.isBlank(sn)) {
            sn = "unknown";
        }
        String devId = manufactureMap.get("devId");
        if (devId == null) {
            devId = "";
        }
        String devServId = manufactureMap.get("devServId");
        if (devServId == null) {
            devServId = "";
        }
        String deviceMac = manufactureMap.get("deviceMac");
        if (deviceMac == null) {
            deviceMac = "";
        }
        String rssiText = manufactureMap.get("rssi");
        // Missing or non-numeric RSSI text becomes 0.
        Integer parsedRssi = rssiText != null ? kotlin.text.StringsKt.toIntOrNull(rssiText) : null;
        int rssi = parsedRssi != null ? parsedRssi : 0;
        String deviceName = manufactureMap.get("deviceName");
        if (deviceName == null) {
            deviceName = "";
        }
        ScannedRecorder deviceInfo = new ScannedRecorder(sn, devId, devServId, deviceMac, rssi, deviceName);
        // A serial-number target is notified only for a matching device and the session is then
        // finished; the listener target gets every result, repeats included; the collection target
        // only stores results for the report task.
        if (currentTarget instanceof BluetoothScanTarget.ForSerialNumber) {
            BluetoothScanTarget.ForSerialNumber matchTarget = (BluetoothScanTarget.ForSerialNumber) currentTarget;
            if (DeviceIdentityMatcher.matches(deviceInfo.sn, matchTarget.serialNumber)) {
                matchTarget.notifier.onDeviceFound(deviceInfo);
                ScanManager.INSTANCE.finishSession(sessionId, "target_found");
            }
        } else if (currentTarget instanceof BluetoothScanTarget.ForListener) {
            ((BluetoothScanTarget.ForListener) currentTarget).notifier.onDeviceFound(deviceInfo);
        } else if (currentTarget instanceof BluetoothScanTarget.ForCollection) {
            synchronized (accumulatedDevices) {
                accumulatedDevices.put(sn, deviceInfo);
            }
        }
    }

    /**
     * 解析厂商自定义数据（十六进制字符串）
     */
    public final Map<String, String> decodeManufactureData(String hex) {
        // Offsets count hex characters, two per byte; the 40-character minimum equals the 20-byte
        // length checked in onScanResult.
        if (hex != null && hex.length() >= 40) {
            Map<String, String> map = new HashMap<>();
            // sn takes characters 22 to 29, bytes 11 to 14, and turns each byte into one char; for
            // example, "41424344" gives "ABCD". major and minor are the same eight characters
            // split in half, so they overlap sn.
            String snHex = hex.substring(22, 30);
            StringBuilder snBuilder = new StringBuilder();
            for (int start = 0; start < snHex.length(); start += 2) {
                snBuilder.append((char) Integer.parseInt(snHex.substring(start, start + 2), 16));
            }
            map.put("sn", snBuilder.toString());
            // devId is bytes 3 to 6 and devServId is bytes 7 to 10, both kept as upper-case hex
            // text.
            map.put("devId", hex.substring(6, 14));
            map.put("devServId", hex.substring(14, 22));
            map.put("major", hex.substring(22, 26));
            map.put("minor", hex.substring(26, 30));
            return map;
        }
        // Null tells onScanResult to skip this entry.
        AppLog.i(TAG, "[decodeManufactureData] data len is error!");
        return null;
    }

    /**
     * 停止扫描
     */
    @SuppressLint("MissingPermission")
    public final void stopScanInternal(String reason) {
        // The platform stop runs only when a scanner is held, but scanning is always cleared; the
        // retry task is not touched here, so release also calls stopScanTask.
        AppLog.i(TAG, "[stopScanInternal] reason: " + reason);
        try {
            BluetoothLeScanner scanner = bluetoothLeScanner;
            if (scanner != null) {
                try {
                    AppLog.i(TAG, "[stopScanInternal] bluetoothLeScanner.stopScan");
                    scanner.stopScan(scanCallback);
                } catch (Exception e) {
                    AppLog.i(TAG, "[stopScanInternal] e: " + e.getMessage());
                }
                // Nulled even if stopScan threw, so the next tryStartScan fetches a fresh scanner.
                bluetoothLeScanner = null;
            }
        } catch (Exception e) {
            AppLog.i(TAG, "[stopScanInternal] bluetoothLeScanner.stopScan error: " + e.getMessage());
        }
        scanning = false;
    }

    /**
     * 设置扫描超时定时器
     */
    public final void scheduleTimeout() {
        if (timeoutMs <= 0L) {
            return;
        }
        // When it fires, the error goes to the target through notifyError (resultCallback is not
        // told), and ScanManager then finishes the session.
        timeoutTask = BleScheduler.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.i(TAG, "[timeout] session=" + sessionId + " timeoutMs=" + timeoutMs);
                notifyError("timeout", "scan timeout");
                ScanManager.INSTANCE.finishSession(sessionId, "timeout");
            }
        }, timeoutMs);
    }

    /**
     * 调度设备信息定期上报（仅用于累积型 target）。
     */
    public final void scheduleDeviceReport() {
        // The null check means only the first call creates the task, although requestScan calls
        // this after every recovery.
        if (reportingFuture == null) {
            BluetoothScanTarget currentTarget = target;
            BluetoothScanTarget.ForCollection collectionTarget = currentTarget instanceof BluetoothScanTarget.ForCollection
                    ? (BluetoothScanTarget.ForCollection) currentTarget : null;
            if (collectionTarget != null) {
                long intervalMs = collectionTarget.reportIntervalMs;
                // Each tick hands the notifier a copy made under the map lock, so later results do
                // not change a delivered list. The map is never cleared between reports, so each
                // report is cumulative; with a 5,000 ms interval the first report comes 5 s after
                // start.
                reportingFuture = BleScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (accumulatedDevices) {
                            DeviceListNotifier notifier = collectionTarget.notifier;
                            Collection<ScannedRecorder> devices = accumulatedDevices.values();
                            notifier.onDevicesFound(new ArrayList<>(devices));
                        }
                    }
                }, intervalMs, intervalMs);
            }
        }
    }

    // ==================== BleStatusMonitor.Host 实现 ====================

    /**
     * Host: 请求恢复扫描。
     * 这只是重试 [startScan]，不应释放 active 语义，也不应顺手清理扫描防抖状态。
     */
    @Override
    @SuppressLint("MissingPermission")
    public synchronized boolean requestScan(@NotNull String reason) {
        // Inactive means never started or already released, so monitor requests are ignored.
        if (!active) {
            AppLog.i(TAG, "[recoverScan] scan request is inactive, ignore: ".concat(reason));
            return false;
        }
        if (bluetoothAdapter == null) {
            AppLog.i(TAG, "[recoverScan] bluetoothAdapter is null, ignore: ".concat(reason));
            return false;
        }
        // A running scan is stopped first so that tryStartScan really restarts it instead of
        // returning early; throttleUntil is left alone, so an active cooldown still blocks the
        // restart.
        if (scanning) {
            stopScanInternal(reason);
        }
        boolean started = tryStartScan(reason);
        if (started) {
            Function0<Unit> callback = onStarted;
            if (callback != null) {
                callback.invoke();
            }
            // Unlike startScan, no new timeout is armed on recovery.
            scheduleDeviceReport();
        }
        return started;
    }

    /**
     * Host: 扫描是否已被请求（active）。
     */
    @Override
    public boolean isScanRequested() {
        return active;
    }

    /**
     * Host: 检查定位服务是否已开启
     */
    @Override
    public boolean isLocationEnabled() {
        Object systemService = Doraemon.getContext().getSystemService("location");
        LocationManager manager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        boolean enabled = true;
        // Without a LocationManager, location is treated as on.
        if (manager == null) {
            return true;
        }
        // From API 28 the single location switch is used; earlier versions count location as on if
        // either the gps or network provider is on, and an exception leaves the result true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        try {
            if (!manager.isProviderEnabled("gps") && !manager.isProviderEnabled("network")) {
                enabled = false;
            }
        } catch (Exception e) {
            AppLog.i(TAG, "[isLocationEnable] e: " + e.getMessage());
        }
        return enabled;
    }

    /**
     * Host: 取消扫描。
     * 停止扫描并清除限流冷却时间，active 保持不变。
     */
    @Override
    @SuppressLint("MissingPermission")
    public synchronized void cancelScan(@NotNull String reason) {
        // Clearing the cooldown lets the next requestScan start at once; the retry task is not
        // cancelled here.
        stopScanInternal(reason);
        throttleUntil = 0L;
    }

    /**
     * 释放会话资源。
     */
    @SuppressLint("MissingPermission")
    public final void release(@NotNull String reason) {
        // The monitor is stopped first, then the retry task, the scan, the timeout and the report
        // task; after that the devices and callbacks are cleared, and active goes false, after
        // which requestScan ignores requests.
        BleStatusMonitor monitor = stateMonitor;
        if (monitor != null) {
            monitor.stopMonitor(Doraemon.getContext());
        }
        stateMonitor = null;
        stopScanTask(reason);
        stopScanInternal(reason);
        Future<?> timeout = timeoutTask;
        if (timeout != null) {
            timeout.cancel(false);
        }
        timeoutTask = null;
        Future<?> reporting = reportingFuture;
        if (reporting != null) {
            reporting.cancel(false);
        }
        reportingFuture = null;
        synchronized (accumulatedDevices) {
            accumulatedDevices.clear();
        }
        resultCallback = null;
        onStarted = null;
        active = false;
        bluetoothAdapter = null;
        throttleUntil = 0L;
    }

    /**
     * 构建降级扫描设置
     */
    public final ScanSettings buildLowerScanSettings() {
        // Uses a different scan mode from buildScanSettings and none of the API 26 extended
        // options, so it behaves the same on every API level.
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(1).setReportDelay(0L);
        builder.setCallbackType(1);
        AppLog.i(TAG, "[buildLowerScanSettings]");
        return builder.build();
    }

    /**
     * 先停止再启动一次 BLE 扫描。
     *
     * @return true 表示 startScan 已发起（不保证回调一定会收到设备）；
     *         false 表示未启动。
     */
    @SuppressLint("MissingPermission")
    public final boolean scanOnce(List<ScanFilter> scanFilters, ScanSettings scanSettings, String reason) {
        // Stopping scanCallback first lets the same callback be started again without a separate
        // stopScanInternal. Exceptions are reported only to resultCallback, so target-based
        // sessions just get false.
        AppLog.i(TAG, "[scanOnce] reason: " + reason);
        BluetoothLeScanner scanner = bluetoothLeScanner;
        if (scanner == null) {
            return false;
        }
        try {
            AppLog.i(TAG, "[scanOnce] bluetoothLeScanner.stopScan");
            scanner.stopScan(scanCallback);
            AppLog.i(TAG, "[scanOnce] bluetoothLeScanner.startScan");
            scanner.startScan(scanFilters, scanSettings, scanCallback);
            return true;
        } catch (SecurityException e) {
            AppLog.i(TAG, "[scanOnce] permission denied: " + e.getMessage());
            Callback5<Map<String, String>> callback = resultCallback;
            if (callback != null) {
                callback.onException(PERMISSION_DENIED_ERROR, "BLE scan permission denied");
            }
        } catch (IllegalStateException e) {
            AppLog.i(TAG, "[scanOnce] bluetooth unavailable: " + e.getMessage());
            Callback5<Map<String, String>> callback = resultCallback;
            if (callback != null) {
                callback.onException(UNAVAILABLE_ERROR, "Bluetooth is unavailable");
            }
        }
        return false;
    }

    /**
     * Cancels only the retry task; the platform scan keeps running.
     */
    public final void cancelScanTask(String reason) {
        stopScanTask(reason);
    }

    /**
     * 构建扫描设置（低延迟模式）
     * API 26 及以上启用 BLE 5.0 扩展广播扫描：
     * - setLegacy(false): 启用 LE Extended Scan
     * - setPhy(PHY_LE_ALL_SUPPORTED): 支持所有 PHY 类型（1M/2M/Coded）
     */
    public final ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(2).setReportDelay(0L);
        int sdkInt = Build.VERSION.SDK_INT;
        builder.setCallbackType(1);
        // The extended-advertising options need API 26; below that only mode, report delay and
        // callback type are set.
        if (sdkInt >= 26) {
            builder.setLegacy(false);
            builder.setPhy(255);
            AppLog.i(TAG, "[buildScanSettings] BLE 5.0 extended advertising enabled");
        }
        return builder.build();
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    public final String bytesToHex(byte[] bytes) {
        // Null or empty input gives "", which decodeManufactureData rejects as too short. Masking
        // with 0xff keeps negative bytes positive, so {0x0A, (byte) 0xFF} gives "0AFF".
        if (bytes != null && bytes.length != 0) {
            StringBuilder hexString = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                hexString.append(String.format("%02X", value & 0xff));
            }
            return hexString.toString();
        }
        return "";
    }

    /**
     * 将 4 位短 UUID 转换为完整 128 位 UUID
     */
    public final String convertTo128BitUUID(String shortUuid) {
        // Only string concatenation; the result is parsed by UUID.fromString in the constructor.
        return "0000" + shortUuid + "-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 读取 BLE 5.0 扩展广播相关信息，异常时记录日志
     */
    @TargetApi(26)
    public final void logBle5ExtendedInfo(ScanResult result) {
        // The values read are discarded; only an exception produces a log line.
        if (result != null) {
            try {
                BluetoothDevice device = result.getDevice();
                if (device != null) {
                    device.getAddress();
                }
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null) {
                    scanRecord.getDeviceName();
                }
            } catch (Exception e) {
                AppLog.i(TAG, "[BLE5] logBle5ExtendedInfo exception: " + e.getMessage());
            }
        }
    }

    /**
     * PHY 类型转名称
     */
    public final String phyName(int phy) {
        // Values outside 0 to 3 yield "UNKNOWN(n)" with the number kept.
        switch (phy) {
            case 0:
                return "UNUSED";
            case 1:
                return "LE_1M";
            case 2:
                return "LE_2M";
            case 3:
                return "LE_CODED";
            default:
                return "UNKNOWN(" + phy + ")";
        }
    }

    /**
     * 按 target 类型将错误路由到对应的回调。
     */
    public final void notifyError(String errorCode, String errorMsg) {
        // With a null target nothing is reported.
        BluetoothScanTarget currentTarget = target;
        if (currentTarget instanceof BluetoothScanTarget.ForSerialNumber) {
            ((BluetoothScanTarget.ForSerialNumber) currentTarget).notifier.onError(errorCode, errorMsg);
            return;
        }
        if (currentTarget instanceof BluetoothScanTarget.ForListener) {
            ((BluetoothScanTarget.ForListener) currentTarget).notifier.onError(errorCode, errorMsg);
            return;
        }
        if (currentTarget instanceof BluetoothScanTarget.ForCollection) {
            ((BluetoothScanTarget.ForCollection) currentTarget).notifier.onError(errorCode, errorMsg);
        }
    }

    /**
     * Empty holder behind the static Companion field; it carries no state.
     */
    public static final class Companion {
        public Companion() {}
    }
}
