/*
 * Decides the automatic action for a recording from a string settings map. It gives
 * GENERATE_MINUTES when auto-generation is on and the duration fits the configured range, else
 * UPLOAD_FILE when a storage type is set, else NONE. isAutoGenerate and hasStorage are thin
 * wrappers around the same checks.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UploadSettingsKt {
    public static final int DEFAULT_MINUTES = 5;
    @NotNull
    public static final String ENABLED_VALUE = "1";
    public static final long MILLIS_PER_MINUTE = 60000;

    public static final boolean isAutoGenerate(Map $this$isAutoGenerate) {
        return isAutoGenerateFlagSet($this$isAutoGenerate);
    }

    public static final boolean hasStorage(Map $this$hasStorage) {
        return isStorageConfigured($this$hasStorage);
    }

    public static final boolean isDurationAllowed(@NotNull Map<String, String> settings, long durationMs) {
        Integer num;
        Integer num2;
        Intrinsics.checkNotNullParameter(settings, "settings");
        // Whole minutes, truncated: 299999 ms gives 4, which fails the default minimum of 5.
        long long_duration = durationMs / MILLIS_PER_MINUTE;
        String min_duration = settings.get("auto_generate_minutes_duration");
        // A missing or empty minimum means 5 minutes; an unparseable one becomes null and then 0,
        // so no minimum applies.
        if (min_duration == null || min_duration.length() == 0) {
            num = 5;
        } else {
            num = NumberParseKt.toIntOrNull(min_duration);
        }
        long min_duration_long = num != null ? ((Number) num).intValue() : 0;
        if (long_duration < min_duration_long) {
            return false;
        }
        String max_duration = settings.get("auto_generate_minutes_duration_limit");
        // A missing, empty, unparseable or non-positive limit means no upper bound; a limit of
        // "60" with the default minimum admits 5 to 60 minutes inclusive.
        if (max_duration == null || max_duration.length() == 0 || (num2 = NumberParseKt.toIntOrNull(max_duration)) == null) {
            num2 = 0;
        }
        int max_duration_int = num2;
        if (max_duration_int <= 0) {
            return true;
        }
        return long_duration <= ((long) max_duration_int);
    }

    public static final boolean isAutoGenerateFlagSet(Map<String, String> map) {
        // Only the exact string "1" turns auto-generation on.
        return Intrinsics.areEqual(map.get("auto_generate_minutes"), "1");
    }

    public static final boolean isStorageConfigured(Map<String, String> map) {
        // Null, blank or "-1" means no storage is configured.
        String storage_type = map.get("storage_type");
        return (storage_type == null || StringUtils6.isBlank(storage_type) || Intrinsics.areEqual(storage_type, "-1")) ? false : true;
    }

    @NotNull
    public static final AutomaticAction resolveMode(@NotNull Map<String, String> settings, long durationMs) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        if (isAutoGenerateFlagSet(settings) && isDurationAllowed(settings, durationMs)) {
            return AutomaticAction.GENERATE_MINUTES;
        }
        return isStorageConfigured(settings) ? AutomaticAction.UPLOAD_FILE : AutomaticAction.NONE;
    }
}
