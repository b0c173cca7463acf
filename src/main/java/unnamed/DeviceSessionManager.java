/*
 * Keeps at most one device session for the whole process, held in the static fields session and
 * currentSn. Connect, lookup, disconnect and status queries all go through that pair under the
 * instance's monitor. connect reuses the live session when the serial matches and the session is
 * neither Disconnected nor ConnectFailed; otherwise it builds a new session, first closing any
 * session for a different device. The permission, Bluetooth and location checks read the shared
 * application context and return false when it is absent. Scanning is delegated to ScanManager,
 * and results and errors are relayed to the caller's callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.pm.PackageManager;

@SourceDebugExtension("SMAP\nIotManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 IotManager.kt\ncom/example/notes/iot/IotManager\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,211:1\n12541#2,2:212\n1#3:214\n*S KotlinDebug\n*F\n+ 1 IotManager.kt\ncom/example/notes/iot/IotManager\n*L\n47#1:212,2\n*E\n")
public final class DeviceSessionManager {
    /**
     * The single live session, or null when there is none; only connect sets it, and closeSession
     * and disconnect clear it.
     */
    @Nullable
    public static BleTransportSession session;

    @NonNull
    public static final DeviceSessionManager INSTANCE = new DeviceSessionManager();

    /**
     * Serial of the device that session belongs to; it is set and cleared together with session,
     * and isCurrentDevice compares against it.
     */
    @Nullable
    public static String currentSn;

    public DeviceSessionManager() {
    }

    // Applies the default arguments selected by the bit mask.
    public static MediaSession connect$default(DeviceSessionManager manager, String sn, String extra, boolean flag, int mask, Object marker) {
        // Bit 2 drops extra to null and bit 4 drops flag to false; sn is never defaulted, so mask
        // 6 yields connect(sn, null, false).
        if ((mask & 2) != 0) {
            extra = null;
        }
        if ((mask & 4) != 0) {
            flag = false;
        }
        return manager.connect(sn, extra, flag);
    }

    // Applies the default arguments selected by the bit mask.
    public static void startScan$default(DeviceSessionManager manager, String sessionId, Callback5 callback, long timeout, int mask, Object marker) {
        long effectiveTimeout;
        // With bit 4 set, the caller's timeout is ignored and 3000 is passed on instead.
        if ((mask & 4) != 0) {
            effectiveTimeout = 3000;
        } else {
            effectiveTimeout = timeout;
        }
        manager.startScan(sessionId, callback, effectiveTimeout);
    }

    // Applies the default arguments selected by the bit mask.
    public static void stopScan$default(DeviceSessionManager manager, String sessionId, String reason, int mask, Object marker) {
        // With bit 2 set, the reason becomes the literal "stopScan".
        if ((mask & 2) != 0) {
            reason = "stopScan";
        }
        manager.stopScan(sessionId, reason);
    }

    /**
     * Returns 0 when there is no session; otherwise it asks the session's mDisplayListManager.
     */
    public final synchronized int getDeviceCount() {
        int count;
        // The static field is read once into a local so the null check and the call act on the
        // same reference.
        BleTransportSession deviceSession = session;
        if (deviceSession != null) {
            count = deviceSession.mDisplayListManager.getDeviceCount();
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Closes with the caller's reason and always clears both fields, even when no session existed;
     * unlike disconnect, it does not check which device is current.
     */
    public final synchronized void closeSession(@NonNull String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        BleTransportSession deviceSession = session;
        if (deviceSession != null) {
            deviceSession.close(reason);
        }
        session = null;
        currentSn = null;
    }

    /**
     * On API 31 and later both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; below that
     * only ACCESS_FINE_LOCATION is checked. The first missing grant, or a missing context, returns
     * false.
     */
    public final boolean hasPermissions() {
        String[] permissions;
        Context context = AppContextHolder2.context;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
        } else {
            permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when there is a context, BLUETOOTH_CONNECT is granted on API 31 and later,
     * the bluetooth service is a BluetoothManager, and its adapter exists and is enabled.
     */
    @SuppressLint({"MissingPermission"})
    public final boolean isBluetoothEnabled() {
        Context context = AppContextHolder2.context;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        BluetoothManager bluetoothManager = null;
        Object systemService = context.getSystemService("bluetooth");
        if (systemService instanceof BluetoothManager) {
            bluetoothManager = (BluetoothManager) systemService;
        }
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * On API 31 and later this returns true before the context is even checked.
     */
    public final boolean isLocationEnabled() {
        LocationManager locationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        Context context = AppContextHolder2.context;
        if (context == null) {
            return false;
        }
        // From API 28 the LocationManager is asked directly; older versions fall through to the
        // secure setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Object systemService = context.getSystemService("location");
            if (systemService instanceof LocationManager) {
                locationManager = (LocationManager) systemService;
            } else {
                locationManager = null;
            }
            if (locationManager == null || !locationManager.isLocationEnabled()) {
                return false;
            }
            return true;
        }
        // A missing location_mode setting reads as 0, so it counts as off, like an explicit 0.
        if (Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when no device is connected. Matching is done by DeviceIdentityMatcher, not by plain
     * string equality.
     */
    public final boolean isCurrentDevice(String sn) {
        // With no current device nothing can match, so any sn returns false.
        String current = currentSn;
        if (current == null) {
            return false;
        }
        return DeviceIdentityMatcher.matches(sn, current);
    }

    /**
     * Example: with current serial "A" and a session in any state other than Disconnected or
     * ConnectFailed, connect("A", x, f) calls update(x) and returns that same session, and f is
     * not used. If that session is Disconnected or ConnectFailed, a new session replaces it, and
     * close is called only when switching to a different device.
     */
    @NonNull
    public final synchronized MediaSession connect(@NonNull String sn, @Nullable String extra, boolean flag) {
        boolean isCurrent;
        BleTransportSession deviceSession;
        Intrinsics.checkNotNullParameter(sn, "sn");
        BleTransportSession existing = session;
        isCurrent = isCurrentDevice(sn);
        if (isCurrent && existing != null && existing.sessionState != ConnectionState2.Disconnected && existing.sessionState != ConnectionState2.ConnectFailed) {
            existing.update(extra);
            return existing;
        }
        // A session for another device is closed with "switch_device" before its replacement is
        // stored.
        if (!isCurrent && existing != null) {
            existing.close("switch_device");
        }
        // The new session is stored and currentSn updated inside the same monitor, so the two
        // fields always describe the same device.
        deviceSession = new BleTransportSession(sn, extra, flag);
        session = deviceSession;
        currentSn = sn;
        return deviceSession;
    }

    /**
     * Returns the session only when sn matches the current serial; for any other serial it returns
     * null, even while a session exists.
     */
    @Nullable
    public final synchronized MediaSession getSession(@NonNull String sn) {
        MediaSession mediaSession;
        Intrinsics.checkNotNullParameter(sn, "sn");
        if (!isCurrentDevice(sn)) {
            mediaSession = null;
        } else {
            mediaSession = session;
        }
        return mediaSession;
    }

    /**
     * A serial that does not match the current device is ignored; a matching one closes with
     * "release" and clears both fields.
     */
    public final synchronized void disconnect(@NonNull String sn) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        if (isCurrentDevice(sn)) {
            BleTransportSession deviceSession = session;
            if (deviceSession != null) {
                deviceSession.close("release");
            }
            session = null;
            currentSn = null;
        }
    }

    /**
     * Returns 0 when there is no session; otherwise the status comes from the session's
     * mDisplayListManager.
     */
    public final synchronized int getDeviceStatus() {
        int status;
        BleTransportSession deviceSession = session;
        if (deviceSession != null) {
            status = deviceSession.mDisplayListManager.getDeviceStatus();
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * LONG_RUNNING passes a duration of 0 and every other lifetime passes 30000.
     */
    public final void scan(@NonNull String sessionId, @NonNull JobLifetime jobLifetime, @NonNull final Callback5<List<ChatMessage>> callback) {
        long duration;
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(jobLifetime, "sessionType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A fresh map is created for each call and captured by the callback, so each scan collects
        // its own devices keyed by id.
        final LinkedHashMap<String, ChatMessage> devices = new LinkedHashMap<>();
        if (jobLifetime == JobLifetime.LONG_RUNNING) {
            duration = 0;
        } else {
            duration = 30000;
        }
        ScanManager.startScan$default(ScanManager.INSTANCE, sessionId, duration, new DeviceFoundCallback() {
            @Override
            public void onDeviceFound(@NonNull ChatMessage device) {
                Intrinsics.checkNotNullParameter(device, "device");
                // A repeated id replaces the stored device but keeps its first insertion position,
                // so the list order is order of first discovery.
                devices.put(device.id, device);
                Callback5<List<ChatMessage>> target = callback;
                Collection<ChatMessage> values = devices.values();
                Intrinsics.checkNotNullExpressionValue(values, "devices.values");
                // Each discovery reports a new list copied from all devices found so far, so later
                // puts do not change lists already delivered.
                target.onSuccess(CollectionsKt.toList(values));
            }

            @Override
            public void onError(@NonNull String code, @NonNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // The ScanManager code is passed through, but its msg is replaced by the fixed
                // text "start scan failed".
                callback.onException(code, "start scan failed");
            }
        }, null, 8, null);
    }

    /**
     * Unlike scan, nothing is accumulated here: each list from ScanManager goes straight to
     * onSuccess, and status code and msg go unchanged to onException.
     */
    public final void startScan(@NonNull String sessionId, @NonNull final Callback5<List<ChatMessage>> callback, long timeout) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ScanManager.scanForDevices$default(ScanManager.INSTANCE, sessionId, timeout, 0L, new RecordCallback() {
            @Override
            public void onItemsReceived(@NonNull List<ChatMessage> devices) {
                Intrinsics.checkNotNullParameter(devices, "devices");
                callback.onSuccess(devices);
            }

            @Override
            public void onStatus(@NonNull String code, @NonNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                callback.onException(code, msg);
            }
        }, null, 16, null);
    }

    /**
     * Stops the ScanManager scan for this sessionId, passing the reason along.
     */
    public final void stopScan(@NonNull String sessionId, @NonNull String reason) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ScanManager.INSTANCE.stopScan(sessionId, reason);
    }
}
