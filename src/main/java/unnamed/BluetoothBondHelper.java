package unnamed;

/**
 * Static helpers of the device SDK that its classes call under one name; only those that the
 * compiling files call are here.
 */
public final class BluetoothBondHelper {
    public static final String TAG = "Bluetooth#BondHelper";
    /** How long a Wi-Fi connect may take before it fails with ERROR_TIMEOUT (WifiConnectorImplV29). */
    public static final long WIFI_CONNECT_TIMEOUT_MS = 30000L;

    private BluetoothBondHelper() {
    }

    /**
     * A setting of the SDK's namespace ("general") from the host's config (CommonService's
     * delegate), else the default.
     */
    public static String getConfig(String namespace, String key, String defaultValue) {
        String value = CommonService.getInstance().getDelegate().getConfigValue(namespace, key, defaultValue);
        return value != null ? value : defaultValue;
    }

    /** A switch of the SDK's namespace from the host's config (CommonService's delegate). */
    public static boolean getBoolean(String namespace, String key, boolean defaultValue) {
        return CommonService.getInstance().getDelegate().isFeatureEnabled(namespace, key, defaultValue);
    }

    /**
     * Whether a characteristic write goes out in MTU-sized chunks, each after the last one's
     * acknowledgement (BleWriteCharacteristicRequest): the SDK names no switch for it, so no.
     */
    public static boolean useWriteV2() {
        return false;
    }

    /** Called before PreConditionChecker answers its permission-check switch; nothing to ready. */
    public static void prepare() {
    }

    /** Called as a GATT link's state changes (BluetoothRequestDispatcher, which logs it); no more to do. */
    public static void onConnectionStateChanged() {
    }

    public static long getTimeout() {
        return WIFI_CONNECT_TIMEOUT_MS;
    }

    /**
     * Whether enabling a notification or indication with no descriptor named may skip writing the
     * standard client configuration descriptor (BluetoothLeDeviceProxy): no, it is written.
     */
    public static boolean isDescriptorOptional() {
        return false;
    }

    /** Called for each device a BLE scan sees, before its filters (FilteringLeScanCallback); nothing reads a tally of them. */
    public static void noteDeviceScanned() {
    }

    /** Whether the SDK runs in debug mode (the V24 scan callback asks and drops the answer): no switch names it, so no. */
    public static boolean isDebug() {
        return false;
    }

    /** A classic socket connects to a device that is not bonded (the connect may start pairing). */
    public static void onDeviceNotBonded() {
        DtLogger.trace2(TAG, "device not bonded, connecting anyway");
    }
}
