/*
 * Reports whether the manufacturer is HUAWEI, ignoring case, and builds an "Android_" brand and
 * model name cut to at most 100 characters.
 */
package unnamed;

import android.os.Build;

public class DeviceInfo4 {
    public static final int MAX_NAME_LENGTH = 100;

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI");
    }

    public static String getDeviceName() {
        String deviceName = "Android_" + Build.BRAND + "_" + Build.MODEL;
        if (deviceName.length() > MAX_NAME_LENGTH) {
            deviceName = deviceName.substring(0, MAX_NAME_LENGTH);
        }
        return deviceName;
    }
}
