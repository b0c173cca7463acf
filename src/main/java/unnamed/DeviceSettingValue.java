package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One device setting as pushed by the backend: which device, which key, the new value. */
public final class DeviceSettingValue {
    @NotNull
    public final String deviceId;
    @NotNull
    public final String settingKey;
    @Nullable
    public final String value;

    public DeviceSettingValue(@NotNull String deviceId, @NotNull String settingKey, @Nullable String value) {
        this.deviceId = deviceId;
        this.settingKey = settingKey;
        this.value = value;
    }
}
