// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi, part rtc): the engine's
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

    public static void stopStats(long nativeFactory) {
        STARTED.remove(nativeFactory);
    }
}
