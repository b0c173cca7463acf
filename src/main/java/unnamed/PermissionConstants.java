/*
 * Shared string constants for permission handling: three Android permission names collected into
 * SPECIAL_PERMISSIONS, plus key names for permission data and reason display. The set is filled
 * once in the static initializer, so as filled it holds exactly those three names.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PermissionConstants {

    public static final String PERMISSION_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    public static final String KEY_PERMISSIONS = "permissions";

    public static final String KEY_PERMISSION = "permission";

    public static final String KEY_PERMISSION_REASON = "PermissonReason";
    public static final String KEY_REASON_SHOW = "ReasonShow";
    public static final String KEY_CLICK_REMOVE_REASON = "ClickRemoveReason";

    /**
     * Public and mutable; filled by the static block below when the class is first initialized.
     */
    public static final Set<String> SPECIAL_PERMISSIONS = new HashSet<>();

    static {
        SPECIAL_PERMISSIONS.add(PERMISSION_WRITE_SETTINGS);
        SPECIAL_PERMISSIONS.add(PERMISSION_SYSTEM_ALERT_WINDOW);
        SPECIAL_PERMISSIONS.add(PERMISSION_REQUEST_INSTALL_PACKAGES);
    }
}
