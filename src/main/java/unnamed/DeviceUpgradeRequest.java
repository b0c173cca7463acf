package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Upgrade a recorder to a firmware version, as a page asks for it: forced or not, the least battery
 * level the device must have, and the transfer path ("ble" or "wifi").
 */
public final class DeviceUpgradeRequest {
    @NotNull
    public final String deviceId;
    public final boolean forceUpgrade;
    @NotNull
    public final String version;
    public final int minBattery;
    @NotNull
    public final String connectionType;

    public DeviceUpgradeRequest(@NotNull String deviceId, boolean forceUpgrade, @NotNull String version, int minBattery,
                                @NotNull String connectionType) {
        this.deviceId = deviceId;
        this.forceUpgrade = forceUpgrade;
        this.version = version;
        this.minBattery = minBattery;
        this.connectionType = connectionType;
    }

    /** Copy: each set bit keeps the request's own value (1 deviceId, 2 forceUpgrade, 4 version, 8 minBattery, 16 connectionType). */
    public static DeviceUpgradeRequest copy$default(DeviceUpgradeRequest r, String deviceId, boolean forceUpgrade, String version,
                                                    int minBattery, String connectionType, int mask, Object marker) {
        return new DeviceUpgradeRequest((mask & 1) != 0 ? r.deviceId : deviceId, (mask & 2) != 0 ? r.forceUpgrade : forceUpgrade,
                (mask & 4) != 0 ? r.version : version, (mask & 8) != 0 ? r.minBattery : minBattery,
                (mask & 16) != 0 ? r.connectionType : connectionType);
    }

    @NotNull
    public String getDeviceId() {
        return deviceId;
    }

    @NotNull
    public String getVersion() {
        return version;
    }

    public int getMinBattery() {
        return minBattery;
    }

    @NotNull
    public String getConnectionType() {
        return connectionType;
    }
}
