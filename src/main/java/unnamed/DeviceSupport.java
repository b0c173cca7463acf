package unnamed;

import android.os.Build;

/** Whether this phone can have Huawei's 5G modem kit (HuaweiModemKitComponent.isSupported): a Huawei or Honor phone. */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
