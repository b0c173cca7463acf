package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told when a pushed device setting has been taken into the setting cache. */
public interface DeviceSettingListener {
    void onSettingChanged(@NotNull DeviceSettingValue update);
}
