/*
 * Holds the setting-key names and storage-type string codes for recording settings, all fixed in
 * the static initializer. Two helpers use them: one maps an int storage type to its string code,
 * the other tells whether a key is one of the storage keys.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RecordingSettings {

    @NotNull
    public static final RecordingSettings INSTANCE;

    @NotNull
    public static final String KEY_STORAGE_TYPE;

    @NotNull
    public static final String STORAGE_TYPE_UNSET;

    @NotNull
    public static final String STORAGE_TYPE_INTERNAL;

    @NotNull
    public static final String STORAGE_TYPE_EXTERNAL;

    @NotNull
    public static final String KEY_AUTO_GENERATE_MINUTES;

    @NotNull
    public static final String KEY_AUTO_GENERATE_MINUTES_DURATION;

    @NotNull
    public static final String KEY_AUTO_GENERATE_MINUTES_DURATION_LIMIT;

    @NotNull
    public static final String KEY_ENABLE_INCOGNITO_MODE;

    @NotNull
    public static final String KEY_ENABLE_RECORD_LOCATION;

    @NotNull
    public static final String KEY_FILE_ENCRYPT_SECRET;

    public static final int STORAGE_TYPE_EXTERNAL_CODE = 1;

    @NotNull
    public static final List<String> STORAGE_KEYS;

    static {
        INSTANCE = new RecordingSettings();
        KEY_STORAGE_TYPE = "storage_type";
        STORAGE_TYPE_UNSET = "-1";
        STORAGE_TYPE_INTERNAL = "0";
        STORAGE_TYPE_EXTERNAL = "1";
        KEY_AUTO_GENERATE_MINUTES = "auto_generate_minutes";
        KEY_AUTO_GENERATE_MINUTES_DURATION = "auto_generate_minutes_duration";
        KEY_AUTO_GENERATE_MINUTES_DURATION_LIMIT = "auto_generate_minutes_duration_limit";
        KEY_ENABLE_INCOGNITO_MODE = "enable_incognito_mode";
        KEY_ENABLE_RECORD_LOCATION = "enable_record_location";
        KEY_FILE_ENCRYPT_SECRET = "file_encrypt_secret";
        // Only the storage type and the three auto-generate-minutes keys count as storage keys;
        // the incognito, location and file-secret keys are left out.
        STORAGE_KEYS = CollectionsKt.listOf(KEY_STORAGE_TYPE, KEY_AUTO_GENERATE_MINUTES, KEY_AUTO_GENERATE_MINUTES_DURATION, KEY_AUTO_GENERATE_MINUTES_DURATION_LIMIT);
    }

    /**
     * Code 1 maps to "1" (external) and every other int, including -1, maps to "0" (internal), so
     * STORAGE_TYPE_UNSET is never returned.
     */
    @NotNull
    public final String storageTypeValue(int storageType) {
        return storageType == STORAGE_TYPE_EXTERNAL_CODE ? STORAGE_TYPE_EXTERNAL : STORAGE_TYPE_INTERNAL;
    }

    @NotNull
    public final List<String> getStorageKeys() {
        return STORAGE_KEYS;
    }

    /**
     * An exact, case-sensitive match against STORAGE_KEYS.
     */
    public final boolean isStorageKey(@NotNull String settingKey) {
        Intrinsics.checkNotNullParameter(settingKey, "settingKey");
        return STORAGE_KEYS.contains(settingKey);
    }
}
