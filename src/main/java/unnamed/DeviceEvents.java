/*
 * Constants for a device module: its name and numeric code, the event names for online status,
 * property changes and unbinding, and the battery property's name, code and percent key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DeviceEvents {

    @NotNull
    public static final String MODULE_NAME = "lippi.device";
    public static final int MODULE_CODE = 960010;

    @NotNull
    public static final String ONLINE_STATUS_CHANGED_EVENT = "onlineStatusChanged";

    @NotNull
    public static final String DEVICE_PROPERTY_CHANGED_EVENT = "devicePropertyChanged";

    @NotNull
    public static final String DEVICE_UNBOUND_EVENT = "deviceUnbound";

    @NotNull
    public static final String DEVICE_BATTERY = "device_battery";
    public static final int DEVICE_BATTERY_CODE = 0;

    @NotNull
    public static final String BATTERY_PERCENT_KEY = "battery_percent";
}
