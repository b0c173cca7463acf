/*
 * Reads and writes per-key setting version strings in scoped app config, storing each under a key
 * built from a fixed prefix. Versions fall back to "0" when missing.
 */
package unnamed;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingVersions {
    public static final String DEFAULT_VERSION = "0";
    public static final String KEY_PREFIX = "k_setting_gv_";

    public static @NonNull String buildKey(@NonNull String key) {
        return StringConcat2.concat(KEY_PREFIX, key);
    }

    /**
     * Stores null under the key; an empty key does nothing.
     */
    public static void clearVersion(@Nullable String key) {
        saveVersion(key, null);
    }

    public static String getVersion(@Nullable String key) {
        // Null or empty keys return "0" without reading the store.
        if (TextUtils.isEmpty(key)) {
            return DEFAULT_VERSION;
        }
        String version = buildKey(key);
        String version1 = AppConfigUtils.getScopedPrefString(version, DEFAULT_VERSION, true);
        // A null value from the store also becomes "0", so this method never returns null.
        if (version1 == null) {
            version1 = DEFAULT_VERSION;
        }
        LwpLogger.logInfoFormat("get setting version, key=%s version=%s", version, version1);
        return version1;
    }

    public static void saveVersion(@Nullable String key, @Nullable String version) {
        // An empty or null key is silently ignored and nothing is logged.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LwpLogger.logInfoFormat("save setting version, key=%s version=%s", buildKey(key), version);
        AppConfigUtils.saveString(buildKey(key), version, true);
    }
}
