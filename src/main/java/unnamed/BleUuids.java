/*
 * Holds only string constants: one UUID string and, in a nested class, a set of switch key
 * strings. Nothing in this code reads the keys. Callers use them as names to look values up by, so
 * a changed string is a different key.
 */
package unnamed;

public class BleUuids {
    /**
     * Written in the canonical 8-4-4-4-12 hex form, so it can be passed to UUID.fromString as is.
     */
    public static final String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Every member is a String key; none holds a setting value itself.
     */
    public static class BleSwitches {
        /**
         * These twelve keys are non-final statics, so any code can reassign them at runtime and
         * readers always see the current value, unlike the final constants below.
         */
        public static String CHECK_GPS = "fix_230105_ble_check_gps_android";

        public static String CONNECT_RETRY_COUNT = "fix_230105_ble_connect_retry_count_android";

        public static String CONNECTION_HIGH_PRIORITY = "fix_230105_ble_connection_high_priority_android";

        public static String CONNECTION_INTERVAL = "fix_230105_ble_connection_interval_android";

        public static String DISCONNECT_DELAY = "fix_230105_ble_disconnect_delay_android";

        public static String DISCOVER_SERVICES_INTERVAL = "fix_230105_ble_discover_services_interval_android";

        public static String DISCOVER_SERVICES_RETRY_COUNT = "fix_230105_ble_discover_services_retry_count_android";

        public static String ENABLE_CONNECTION_BR_EDR = "fix_230105_ble_enable_connection_br_edr_android";

        public static String ENABLE_FIRST_DISCOVER_DELAY = "fix_230105_ble_enable_first_discover_delay_android";
        public static String ENABLE_MONITOR = "fix_230105_ble_enable_monitor_android";
        public static String ENABLE_SYSTEM_FILTER = "fix_230105_ble_enable_system_filter_android";

        public static String SUPERVISION_TIMEOUT = "fix_230105_ble_supervision_timeout_android";
        /**
         * The last seven keys are final compile-time constants; Java copies such constants into
         * the classes that use them, so changing one needs those classes rebuilt.
         */
        public static final String BLUETOOTH_SUPPORT = "fix_230105_ta_bluetooth_support_android";
        public static final String CONNECTION_OPTIMIZE = "fix_230105_ta_ble_connection_optimize_android";
        public static final String DISABLE_CHECK_STATE = "fix_230105_ta_ble_disable_check_state_android";
        public static final String ENABLE_REFRESH = "fix_230105_ta_ble_enable_refresh_android";
        public static final String SCAN_ANALYSE_DELAY = "fix_230105_ta_ble_scan_analyse_delay_android";
        public static final String SCAN_OPTIMIZE = "fix_230105_ta_ble_scan_optimize_android";
        public static final String TRANSPORT_OPTIMIZE = "fix_230105_ta_ble_transport_optimize_android";
    }
}
