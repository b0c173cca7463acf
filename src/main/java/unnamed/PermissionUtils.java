/*
 * Checks whether the calling process holds a permission by passing its own pid, uid and package
 * name to PermissionChecker, and returns that result code.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

public class PermissionUtils {

    public static int checkPermission(@NonNull Context context, @NonNull String permission) {
        return androidx.core.content.PermissionChecker.checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
