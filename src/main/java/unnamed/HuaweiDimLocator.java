/*
 * Decides whether the approximate-location permission is granted, gated by two cloud settings read
 * once when the class loads. The static flags are shared mutable state: hasPermission re-checks
 * the permission only when dimSupported is true, and otherwise returns whatever permissionGranted
 * last held, which starts false.
 */
package unnamed;

import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;

public class HuaweiDimLocator {
    private static final String K = "HuaweiDimLocator";

    public static boolean dimSupported = false;
    public static boolean dimEnabled = true;
    public static boolean permissionGranted = false;

    static {
        try {
            // If either read throws, the error is logged and the remaining defaults stay: enabled
            // true and supported false.
            dimSupported = AmapCloudManager.getInstance().getCloud("d_get_dim", 0) == 1;
            // bit 4 of the "dim" cloud setting enables the locator
            dimEnabled = (AmapCloudManager.getInstance().getCloud("dim", 15) & 4) == 4;
        } catch (Exception e) {
            ALLog.e(K, e);
        }
    }

    public static boolean isDimEnabled() {
        try {
            return dimEnabled;
        } catch (Exception e) {
            ALLog.e(K, e);
        }
        return false;
    }

    public static boolean hasPermission() {
        if (!isDimEnabled()) {
            return false;
        }

        if (dimSupported) {
            checkPermission();
        }

        return permissionGranted;
    }

    public static void checkPermission() {
        if (!isDimEnabled()) {
            return;
        }

        // Overwrites the cached flag on each call, so a permission revoked since the last check
        // clears it.
        permissionGranted = PermissionUtils.checkPermission(AppContextHolder3.appContext, "com.huawei.permission.ACCESS_APPROXIMATELY_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
