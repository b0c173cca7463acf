package unnamed;

/**
 * Names and codes for the lippi.device module's events and its battery payload key.
 */
public final class DeviceEvents {

    @ye8
    public static final String MODULE_NAME = "lippi.device";
    public static final int MODULE_CODE = 960010;

    @ye8
    public static final String ONLINE_STATUS_CHANGED_EVENT = "onlineStatusChanged";

    @ye8
    public static final String DEVICE_PROPERTY_CHANGED_EVENT = "devicePropertyChanged";

    @ye8
    public static final String DEVICE_UNBOUND_EVENT = "deviceUnbound";

    @ye8
    public static final String DEVICE_BATTERY = "device_battery";
    public static final int DEVICE_BATTERY_CODE = 0;

    @ye8
    public static final String BATTERY_PERCENT_KEY = "battery_percent";
}
