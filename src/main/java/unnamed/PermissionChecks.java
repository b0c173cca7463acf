/*
 * Static permission-related switches read from GaeaConfig2, FeatureToggle and shared preferences.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class PermissionChecks {
    public static boolean isAlertWindowPermissionFixEnabled() {
        return GaeaConfig2.getInstance().getBooleanValueWithDefault("general", "fix_alert_window_permission_apply_android", false);
    }

    public static boolean isAutoStartAllowed() {
        SharedPrefsProvider.getInstance().getPreferences();
        return false;
    }

    public static boolean isBackgroundPopupAllowed() {
        SharedPrefsProvider.getInstance().getPreferences();
        return false;
    }

    /**
     * Enabled only when the app targets SDK 23 or higher and the toggle, which defaults to open,
     * is on.
     */
    public static boolean isNecessaryPermissionCheckEnabled(Context context) {
        return AndroidUtils.getTargetSdkVersion(context) >= 23 && FeatureToggle.isFeatureOpen("necessary_permission_check_enabled", true);
    }

    /**
     * Needs a context and a non-empty key, then three toggles that each default to open: a global
     * switch, one built from the key and device manufacturer, and one built from the key, "-v2-"
     * and the SDK level, such as 33.
     */
    public static boolean isPermissionCheckRequired(Context context, String permissionKey) {
        if (context == null || TextUtils.isEmpty(permissionKey)) {
            return false;
        }
        if (!FeatureToggle.isFeatureOpen("permission_check_enabled", true)) {
            return false;
        }
        if (!FeatureToggle.isFeatureOpen(LabelAppender.builder(permissionKey, "_v2_").append(Build.MANUFACTURER).toString(), true)) {
            return false;
        }
        return FeatureToggle.isFeatureOpen(LabelAppender.builder(permissionKey, "-v2-").append(Build.VERSION.SDK_INT).toString(), true);
    }
}
