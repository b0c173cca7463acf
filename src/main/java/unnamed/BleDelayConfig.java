package unnamed;

import com.alibaba.doraemon.Doraemon;

/** Whether the shorter BLE write delay is on when no switch says otherwise: in debug builds only. */
public final class BleDelayConfig {
    private BleDelayConfig() {
    }

    public static boolean isReduceDelayByDefault() {
        return Doraemon.getRunningMode() == Doraemon.MODE_DEBUG;
    }
}
