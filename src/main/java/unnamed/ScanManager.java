package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the BLE scans for recorders, one ScanSession per session id: a scan that reports each
 * recorder as it is seen (startScan), or one that reports the collected list at an interval
 * (scanForDevices). Starting a session id again replaces its earlier scan.
 */
public final class ScanManager {
    public static final ScanManager INSTANCE = new ScanManager();
    /** How often a collecting scan reports when no interval is given. */
    public static final long DEFAULT_REPORT_INTERVAL_MS = 1000L;

    private final Map<String, ScanSession> sessions = new ConcurrentHashMap<>();

    private ScanManager() {
    }

    /** Bit 8 leaves onStarted out. A duration of 0 scans until stopped. */
    public static void startScan$default(ScanManager manager, String sessionId, long durationMs, DeviceFoundCallback callback,
            Function0<Unit> onStarted, int mask, Object marker) {
        manager.startScan(sessionId, durationMs, callback, (mask & 8) != 0 ? null : onStarted);
    }

    /** Bit 4 gives the default report interval, bit 16 leaves onStarted out. */
    public static void scanForDevices$default(ScanManager manager, String sessionId, long timeoutMs, long reportIntervalMs,
            RecordCallback callback, Function0<Unit> onStarted, int mask, Object marker) {
        manager.scanForDevices(sessionId, timeoutMs, (mask & 4) != 0 ? DEFAULT_REPORT_INTERVAL_MS : reportIntervalMs, callback,
                (mask & 16) != 0 ? null : onStarted);
    }

    public void startScan(String sessionId, long durationMs, final DeviceFoundCallback callback, Function0<Unit> onStarted) {
        BluetoothScanTarget target = new BluetoothScanTarget.ForListener(new DeviceFoundNotifier() {
            @Override
            public void onDeviceFound(ScannedRecorder device) {
                callback.onDeviceFound(ChatMessage.of(device));
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(code, msg);
            }
        });
        start(sessionId, durationMs <= 0 ? JobLifetime.LONG_RUNNING : JobLifetime.TEMPORARY, target, durationMs, onStarted);
    }

    /** Scans until the recorder with this serial number is seen; the notifier hears it once. */
    public void startScanForSerial(String sessionId, String serialNumber, long timeoutMs, DeviceFoundNotifier notifier) {
        start(sessionId, JobLifetime.TEMPORARY, new BluetoothScanTarget.ForSerialNumber(serialNumber, notifier), timeoutMs, null);
    }

    public void scanForDevices(String sessionId, long timeoutMs, long reportIntervalMs, final RecordCallback callback,
            Function0<Unit> onStarted) {
        long interval = reportIntervalMs <= 0 ? DEFAULT_REPORT_INTERVAL_MS : reportIntervalMs;
        BluetoothScanTarget target = new BluetoothScanTarget.ForCollection(interval, new DeviceListNotifier() {
            @Override
            public void onDevicesFound(List<ScannedRecorder> devices) {
                List<ChatMessage> messages = new ArrayList<>(devices.size());
                for (ScannedRecorder device : devices) {
                    messages.add(ChatMessage.of(device));
                }
                callback.onItemsReceived(messages);
            }

            @Override
            public void onError(String code, String msg) {
                callback.onStatus(code, msg);
            }
        });
        start(sessionId, timeoutMs <= 0 ? JobLifetime.LONG_RUNNING : JobLifetime.TEMPORARY, target, timeoutMs, onStarted);
    }

    private void start(String sessionId, JobLifetime lifetime, BluetoothScanTarget target, long timeoutMs, Function0<Unit> onStarted) {
        ScanSession previous = sessions.remove(sessionId);
        if (previous != null) {
            previous.release("restart");
        }
        ScanSession session = new ScanSession(sessionId, lifetime, target, timeoutMs);
        sessions.put(sessionId, session);
        session.startScan("start", onStarted);
    }

    public void stopScan(String sessionId, String reason) {
        finishSession(sessionId, reason);
    }

    /** Ends and forgets the session's scan; unknown ids are ignored. */
    public void finishSession(String sessionId, String reason) {
        ScanSession session = sessions.remove(sessionId);
        if (session != null) {
            session.release(reason);
        }
    }

    public boolean isScanning(String sessionId) {
        ScanSession session = sessions.get(sessionId);
        return session != null && session.isScanning();
    }
}
