// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the engine's
// device statistics (CPU, memory) for a factory. The stand-in engine samples nothing; it only
// keeps which factories asked for them.
package org.webrtc.mozi;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HardwareInfoHelper {
    private static final Set<Long> STARTED = ConcurrentHashMap.newKeySet();

    private HardwareInfoHelper() {
    }

    public static void startStats(long nativeFactory) {
        STARTED.add(nativeFactory);
    }

    /** The device model the access-info request reports (the engine reads Build.MODEL). */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /** The CPU's maker and series as the engine names them; the stand-in reports the board's hardware name. */
    public static String getCpuBrand() {
        return android.os.Build.HARDWARE;
    }

    public static void stopStats(long nativeFactory) {
        STARTED.remove(nativeFactory);
    }
}
