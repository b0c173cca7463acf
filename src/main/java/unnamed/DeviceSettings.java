package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The current recorder's synced settings as the developer settings view model
 * shows them: whether they were loaded, the two values, and which of them is being saved.
 */
public final class DeviceSettings {
    public final boolean loaded;
    public final boolean cloudStorage;
    public final boolean autoGenerateMinutes;
    public final boolean cloudStorageSaving;
    public final boolean autoGenerateSaving;

    public DeviceSettings(boolean loaded, boolean cloudStorage, boolean autoGenerateMinutes,
                          boolean cloudStorageSaving, boolean autoGenerateSaving) {
        this.loaded = loaded;
        this.cloudStorage = cloudStorage;
        this.autoGenerateMinutes = autoGenerateMinutes;
        this.cloudStorageSaving = cloudStorageSaving;
        this.autoGenerateSaving = autoGenerateSaving;
    }

    /** Each bit of mask set leaves that argument at its default, false. */
    public DeviceSettings(boolean loaded, boolean cloudStorage, boolean autoGenerateMinutes,
                          boolean cloudStorageSaving, boolean autoGenerateSaving, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) == 0 && loaded, (mask & 2) == 0 && cloudStorage, (mask & 4) == 0 && autoGenerateMinutes,
                (mask & 8) == 0 && cloudStorageSaving, (mask & 16) == 0 && autoGenerateSaving);
    }

    /** A copy in which each bit of mask set keeps that value of settings instead of the argument. */
    public static DeviceSettings copy$default(DeviceSettings settings, boolean loaded, boolean cloudStorage,
                                              boolean autoGenerateMinutes, boolean cloudStorageSaving,
                                              boolean autoGenerateSaving, int mask, Object marker) {
        return new DeviceSettings(
                (mask & 1) != 0 ? settings.loaded : loaded,
                (mask & 2) != 0 ? settings.cloudStorage : cloudStorage,
                (mask & 4) != 0 ? settings.autoGenerateMinutes : autoGenerateMinutes,
                (mask & 8) != 0 ? settings.cloudStorageSaving : cloudStorageSaving,
                (mask & 16) != 0 ? settings.autoGenerateSaving : autoGenerateSaving);
    }
}
