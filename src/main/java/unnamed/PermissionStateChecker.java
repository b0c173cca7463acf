package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/** Reads the grant state of a request's permissions (PermissionHelper2, PermissionResultCallback). */
public final class PermissionStateChecker {
    private PermissionStateChecker() {
    }

    /** Whether every permission is held; the module asking is not checked. */
    public static boolean areAllGranted(Context context, String module, String[] permissions) {
        for (String permission : permissions) {
            if (!Checks.hasPermission(context, module, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean areAllGrantedAfterRequest(Activity activity, String[] permissions) {
        return activity != null && permissions != null && areAllGranted(activity, null, permissions);
    }

    /** The system's answer: every result granted (an empty answer is a cancelled request). */
    public static boolean areAllGrantedByResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the system would show a rationale for any of the permissions. */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
