package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Setting keys and their stored string values. The storage type is stored as "-1", "0" or "1".
 */
public final class RecordingSettings {

    @NonNull2
    public static final RecordingSettings INSTANCE;

    @NonNull2
    public static final String KEY_STORAGE_TYPE;

    @NonNull2
    public static final String STORAGE_TYPE_UNSET;

    @NonNull2
    public static final String STORAGE_TYPE_INTERNAL;

    @NonNull2
    public static final String STORAGE_TYPE_EXTERNAL;

    @NonNull2
    public static final String KEY_AUTO_GENERATE_MINUTES;

    @NonNull2
    public static final String KEY_AUTO_GENERATE_MINUTES_DURATION;

    @NonNull2
    public static final String KEY_AUTO_GENERATE_MINUTES_DURATION_LIMIT;

    @NonNull2
    public static final String KEY_ENABLE_INCOGNITO_MODE;

    @NonNull2
    public static final String KEY_ENABLE_RECORD_LOCATION;

    @NonNull2
    public static final String KEY_FILE_ENCRYPT_SECRET;

    /**
     * The int code that storageTypeValue maps to STORAGE_TYPE_EXTERNAL.
     */
    public static final int STORAGE_TYPE_EXTERNAL_CODE = 1;

    @NonNull2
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
        // Holds only the storage type and auto-generate-minutes keys. The incognito, location and
        // encrypt-secret keys are not storage keys.
        STORAGE_KEYS = CollectionsKt.listOf(KEY_STORAGE_TYPE, KEY_AUTO_GENERATE_MINUTES, KEY_AUTO_GENERATE_MINUTES_DURATION, KEY_AUTO_GENERATE_MINUTES_DURATION_LIMIT);
    }

    @NonNull2
    public final String storageTypeValue(int storageType) {
        return storageType == STORAGE_TYPE_EXTERNAL_CODE ? STORAGE_TYPE_EXTERNAL : STORAGE_TYPE_INTERNAL;
    }

    @NonNull2
    public final List<String> getStorageKeys() {
        return STORAGE_KEYS;
    }

    /**
     * Exact, case-sensitive match against STORAGE_KEYS.
     */
    public final boolean isStorageKey(@NonNull2 String settingKey) {
        Intrinsics.checkNotNullParameter(settingKey, "settingKey");
        return STORAGE_KEYS.contains(settingKey);
    }
}
