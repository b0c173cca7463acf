/*
 * Reads and writes string settings by key through PrimaryConfigStore and ConfigStorage, using a
 * .SystemConfig path prefix for the latter.
 */
package unnamed;

import java.io.File;

public class SystemConfigStore {
    /**
     * 读取配置 Read configuration
     */
    public static String getConfig(String key) {
        String value = "";
        try {
            value = PrimaryConfigStore.read(key);
        } catch (Throwable th) {
            // 忽略读取失败
        }
        if (!StringUtils7.isValid(value)) {
            String KEY = ".SystemConfig" + File.separator + key;
            value = ConfigStorage.read(KEY);
        }
        return value;
    }

    /**
     * 设置配置 Setting configuration
     */
    public static void setConfig(String key, String value) {
        // Any Throwable from the primary write is swallowed, so the ConfigStorage copy below is
        // still written when that store is available.
        try {
            PrimaryConfigStore.write(key, value);
        } catch (Throwable th) {
            // 忽略写入失败
        }
        if (ConfigStorage.isAvailable()) {
            // Key lang becomes .SystemConfig/lang where the separator is a slash.
            String KEY = ".SystemConfig" + File.separator + key;
            ConfigStorage.write(KEY, value);
        }
    }
}
