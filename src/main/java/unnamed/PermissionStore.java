package unnamed;

/**
 * The permission request limiter's store (PermissionRequestLimiter): request counts kept in the
 * permission preferences across restarts; its switches from the helper a host installs, else
 * their defaults.
 */
public final class PermissionStore {
    public long getLongValue(String key, long defaultValue) {
        return SharedPrefsProvider.getInstance().getPreferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPrefsProvider.getInstance().getPreferences().putLong(key, value);
    }

    public String getStringWithDefault(String group, String key, String defaultValue) {
        PermissionPreferenceHelper helper = SharedPrefsProvider.getInstance().getHelper();
        return helper != null ? helper.getStringWithDefault(group, key, defaultValue) : defaultValue;
    }

    public boolean setStringForKey(String group, String key, boolean defaultValue) {
        PermissionPreferenceHelper helper = SharedPrefsProvider.getInstance().getHelper();
        return helper != null ? helper.setStringForKey(group, key, defaultValue) : defaultValue;
    }
}
