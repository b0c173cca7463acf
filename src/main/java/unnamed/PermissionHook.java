package unnamed;

import android.app.Activity;

/**
 * Runs around a permission request (PermissionHelper2): before the system prompt shows and after
 * its answer comes back. PermissionReasonManager shows the permissions' reasons meanwhile.
 */
public interface PermissionHook {
    void onBefore(Activity activity, String[] permissions);

    void onAfter(Activity activity, String[] permissions);
}
