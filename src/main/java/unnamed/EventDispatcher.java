/*
 * Fans device sync responses out to one primary listener and a list of extra listeners, both held
 * in static fields. notifyResponse calls the primary listener first and then each non-null
 * listener in registration order. Any Throwable from a listener is logged, and delivery to the
 * listeners after it stops. dispatchEvent goes through notifyEvent, which catches and logs
 * failures in the same way.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    /**
     * setPrimaryListener replaces this value rather than adding to it; null turns off primary
     * delivery.
     */
    public static DeviceSyncListener primaryListener;
    /**
     * Created lazily on the first addListener; as a CopyOnWriteArrayList, iteration in
     * notifyResponse works on a snapshot that a concurrent add or remove does not disturb.
     */
    public static List<DeviceSyncListener> listeners;

    public static void setPrimaryListener(DeviceSyncListener deviceSyncListener) {
        primaryListener = deviceSyncListener;
    }

    public static synchronized void addListener(DeviceSyncListener deviceSyncListener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList();
        }
        // Duplicates are allowed, so a listener added twice is notified twice per response.
        listeners.add(deviceSyncListener);
    }

    public static synchronized void removeListener(DeviceSyncListener deviceSyncListener) {
        List<DeviceSyncListener> list = listeners;
        if (list != null) {
            // Removes only the first occurrence, so a listener added twice stays registered once.
            list.remove(deviceSyncListener);
        }
    }

    public static void dispatchResponse(String deviceId, ApiRequest request, ZipRequest zipRequest) {
        notifyResponse(deviceId, request, zipRequest);
    }

    public static void dispatchEvent(int i, String str, boolean z) {
        notifyEvent(i, str, z);
    }

    public static void notifyResponse(String deviceId, ApiRequest request, ZipRequest zipRequest) {
        try {
            // Read into a local once, so a concurrent setPrimaryListener cannot cause the null
            // check and the call to see different values.
            DeviceSyncListener primary = primaryListener;
            if (primary != null) {
                primary.onDeviceSync(deviceId, request, zipRequest);
            }
            if (listeners != null && !listeners.isEmpty()) {
                for (DeviceSyncListener deviceSyncListener : listeners) {
                    if (deviceSyncListener != null) {
                        deviceSyncListener.onDeviceSync(deviceId, request, zipRequest);
                    }
                }
            }
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("RPC response callback exp: ", e);
        }
    }

    public static void notifyEvent(int i, String str, boolean z) {
        try {
            if (primaryListener instanceof DeviceSyncListener.NoOpDeviceSyncListener) {
                ((DeviceSyncListener.NoOpDeviceSyncListener) primaryListener).getClass();
            }
            if (listeners != null && !listeners.isEmpty()) {
                for (DeviceSyncListener deviceSyncListener : listeners) {
                    if (deviceSyncListener instanceof DeviceSyncListener.NoOpDeviceSyncListener) {
                        ((DeviceSyncListener.NoOpDeviceSyncListener) deviceSyncListener).getClass();
                    }
                }
            }
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("Event callback exp: ", e);
        }
    }
}
