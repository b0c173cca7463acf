/*
 * Declares preference reads and writes by key with defaults, including string, boolean and long
 * forms and a last-update time. It also declares permission requests from an activity or a
 * fragment that report to a PermissionCallback, and a trace taking a category, name and message.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface PermissionPreferenceHelper {

    boolean putStringIfAbsent(String key, String value, boolean flag, boolean secondFlag);
    boolean setStringForKey(String key, String value, boolean flag);
    boolean getBooleanValue(String key, boolean defaultValue);
    long getLongValue(String key, long defaultValue);
    void putLong(String key, long value);
    boolean putBooleanValue(String key, boolean value);

    @Deprecated
    boolean getBooleanLegacy(String key, boolean defaultValue);

    @Deprecated
    String getString(String key, String defaultValue);

    /**
     * Unlike the deprecated getString, this also takes a user id.
     */
    String getStringWithDefault(String key, String defaultValue, String userId);

    long getLastUpdateTime();

    boolean putStringWithFlag(String key, String value, boolean flag);

    boolean requestPermissions(Activity activity, String[] permissions, PermissionCallback permissionCallback);

    boolean requestPermissionsFromFragment(Fragment fragment, String[] permissions, PermissionCallback permissionCallback);

    void trace(String category, String name, String message);
}
