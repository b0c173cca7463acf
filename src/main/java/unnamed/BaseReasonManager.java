package unnamed;

import android.app.Activity;

/**
 * A PermissionHook that shows why the permissions are asked for while the request is open
 * (PermissionReasonManager): the reasons before the prompt, removed once it is answered.
 */
public abstract class BaseReasonManager implements PermissionHook {
    public abstract void showPermissionReason(Activity activity, String[] permissions);

    public abstract void onPermissionsResult(Activity activity, String[] permissions);

    @Override
    public void onBefore(Activity activity, String[] permissions) {
        showPermissionReason(activity, permissions);
    }

    @Override
    public void onAfter(Activity activity, String[] permissions) {
        onPermissionsResult(activity, permissions);
    }
}
