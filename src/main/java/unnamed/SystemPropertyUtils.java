/*
 * Reads Android system properties by reflection on the hidden SystemProperties class.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

    public static boolean isHuaweiNaviExtend() {
        // Reads the named boolean property, or false when it is absent or cannot be read.
        return getBooleanProperty("ro.config.huawei_navi_extend", false);
    }

    public static boolean getBooleanProperty(String key, boolean def) {
        try {
            // Any failure, such as a missing class or method or denied access, returns def instead
            // of throwing.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getBoolean", String.class, boolean.class);
            get.setAccessible(true);
            Boolean result = (Boolean) get.invoke(null, key, def);
            return result.booleanValue();
        } catch (Exception e) {
            return def;
        }
    }
}
