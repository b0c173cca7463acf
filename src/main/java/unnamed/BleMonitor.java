package unnamed;

import java.util.Map;

/** Reports BLE link events (bonding, send errors) to the event log. */
public final class BleMonitor {
    private BleMonitor() {
    }

    public static void reportBonded() {
        EventReporter.report("dinger_ble_bonded", "");
    }

    public static void reportError(Map<String, String> extras, String message) {
        EventReporter.report("dinger_ble_error", message + (extras.isEmpty() ? "" : " " + extras));
    }
}
