/*
 * Reads boolean feature switches through the shared preference helper from SharedPrefsProvider.
 * When no helper is available or the lookup throws, it falls back to the caller's default. Three
 * lookup methods differ only in which helper call they make, and the permission-reason switch is
 * also remembered in a static field.
 */
package unnamed;

public class FeatureToggle {
    public static final String KEY_GENERAL = "general";
    public static final String KEY_HOOK_TOAST_ENABLED = "f_hook_toast_enabled";
    public static final String KEY_NECESSARY_PERMISSION_CHECK_ENABLED = "necessary_permission_check_enabled";
    public static final String KEY_PERMISSION_CHECK_ENABLED = "permission_check_enabled";
    public static final String KEY_PERMISSION_FLOW_CONTROL_ENABLED = "permission_flow_control_enabled";
    public static final String KEY_PERMISSION_READ_PHONE_STATE_OPT_V2 = "permission_read_phone_state_opt_v2_android";
    public static final String KEY_PERMISSION_REASON_ENABLE_V2 = "permission_reason_enable_v2_android";
    /**
     * Null until isPermissionReasonEnabled first runs. After that it holds that first answer for
     * the life of the class, so later preference changes are not seen unless this is reset to
     * null.
     */
    public static Boolean permissionReasonCache = null;

    public static boolean isPermissionReasonEnabled() {
        Boolean bool = permissionReasonCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        // Defaults to enabled when the switch is absent or cannot be read.
        boolean enabled = isSwitchOpen(KEY_PERMISSION_REASON_ENABLE_V2, true);
        permissionReasonCache = Boolean.valueOf(enabled);
        return enabled;
    }

    public static boolean isFeatureOpen(String feature) {
        return isFeatureOpen(feature, true);
    }

    public static boolean isFeatureOpen(String feature, boolean defaultValue) {
        // Any Throwable, including one raised inside getInstance, yields defaultValue instead of
        // propagating, so callers always get an answer.
        try {
            PermissionPreferenceHelper helper = SharedPrefsProvider.getInstance().getHelper();
            if (helper != null) {
                return helper.getBooleanValue(feature, defaultValue);
            }
            return defaultValue;
        } catch (Throwable e) {
            Log2.warn("isFeatureOpen failed, error=" + e.getMessage());
            return defaultValue;
        }
    }

    public static boolean isSwitchOpen(String feature, boolean defaultValue) {
        try {
            PermissionPreferenceHelper helper = SharedPrefsProvider.getInstance().getHelper();
            if (helper != null) {
                // Same fallbacks as isFeatureOpen, but reads through the helper's legacy boolean
                // accessor.
                return helper.getBooleanLegacy(feature, defaultValue);
            }
            return defaultValue;
        } catch (Throwable e) {
            Log2.warn("isFeatureOpen failed, error=" + e.getMessage());
            return defaultValue;
        }
    }

    public static boolean isFeatureOpenLegacy(String feature, boolean defaultValue) {
        try {
            PermissionPreferenceHelper helper = SharedPrefsProvider.getInstance().getHelper();
            if (helper != null) {
                // Passes KEY_GENERAL and the feature name to the helper and returns the boolean it
                // reports, with the same fallbacks as the other lookups.
                return helper.putStringWithFlag(KEY_GENERAL, feature, defaultValue);
            }
            return defaultValue;
        } catch (Throwable e) {
            Log2.warn("isFeatureOpen failed, error=" + e.getMessage());
            return defaultValue;
        }
    }
}
