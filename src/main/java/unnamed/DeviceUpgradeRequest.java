package unnamed;

import org.jetbrains.annotations.NotNull;

/** Asks the backend to upgrade a recorder to a firmware version found at firmwareUrl. */
public final class DeviceUpgradeRequest {
    @NotNull
    public final String deviceId;
    @NotNull
    public final String firmwareVersion;
    @NotNull
    public final String firmwareUrl;

    public DeviceUpgradeRequest(@NotNull String deviceId, @NotNull String firmwareVersion, @NotNull String firmwareUrl) {
        this.deviceId = deviceId;
        this.firmwareVersion = firmwareVersion;
        this.firmwareUrl = firmwareUrl;
    }
}
