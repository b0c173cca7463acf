package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Where a recorder's unbinding lands (the "deviceUnbound" push of DeviceInfoChangeSync): the
 * selected recorder is forgotten when it is the unbound one, then the listeners (DingerImpl) hear
 * the device id.
 */
public final class DeviceStateRegistry {
    public static final String TAG = "DeviceStateRegistry";
    public static final DeviceStateRegistry INSTANCE = new DeviceStateRegistry();

    /** The selected-recorder store of the DingerImpl created last. */
    public static volatile ValueStore bluetoothAdapter;

    public static final CopyOnWriteArraySet<Function1<? super String, Unit>> unboundListeners = new CopyOnWriteArraySet<>();

    private DeviceStateRegistry() {
    }

    public void addUnboundListener(Function1<? super String, Unit> listener) {
        unboundListeners.add(listener);
    }

    public void removeUnboundListener(Function1<? super String, Unit> listener) {
        unboundListeners.remove(listener);
    }

    public void handle(String deviceId, String source) {
        DingerLogger.logError(TAG, "[deviceUnbound] devId=" + deviceId + " source=" + source);
        ValueStore store = bluetoothAdapter;
        SelectedDeviceRecord selected = store != null ? store.get() : null;
        if (selected != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(selected.deviceId, deviceId)) {
            store.clear();
        }
        for (Function1<? super String, Unit> listener : unboundListeners) {
            listener.invoke(deviceId);
        }
    }
}
