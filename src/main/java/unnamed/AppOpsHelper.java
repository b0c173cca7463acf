/*
 * Decides whether a uid may use a permission by combining Context.checkPermission with the app op
 * tied to that permission. permissionToOpCode finds the op index by reading AppOpsManager's static
 * sOpPerms array reflectively, and checkOp asks a reflected AppOpsManager.checkOp for the op mode;
 * each turns a reflection failure into a sentinel value. checkPermissionOp chains them, returning
 * 0 when allowed, -1 when the permission or the uid's packages are missing, and -2 when the op is
 * refused.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import androidx.annotation.NonNull;
import android.content.pm.PackageManager;

public class AppOpsHelper {

    @SuppressLint("NewApi")
    public static int checkOp(@NonNull Context context, int uid, int op, @NonNull String callingPackage) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looks up AppOpsManager.checkOp(int, int, String) by reflection, passing op, uid,
            // package in that order. Any exception, including a missing method, yields MODE_ERRORED.
            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            checkOp.setAccessible(true);
            return (Integer) checkOp.invoke(appOps, new Object[]{op, uid, callingPackage});
        } catch (Exception e) {
            return AppOpsManager.MODE_ERRORED;
        }
    }

    public static int checkPermissionOp(@NonNull Context context, @NonNull String permission, int pid, int uid, String callingPackage) {
        // A denied permission returns -1 before any op lookup happens.
        int perm = context.checkPermission(permission, pid, uid);
        if (perm == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        int op = permissionToOpCode(permission);
        // A permission without an op entry counts as allowed.
        if (op == -1) {
            return 0;
        }
        // With no calling package, the first package listed for the uid is checked instead.
        if (callingPackage == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            callingPackage = packages[0];
        }
        // Any mode other than 0 (MODE_ALLOWED) gives -2, including MODE_ERRORED from a failed
        // reflective call.
        if (AppOpsHelper.checkOp(context, uid, op, callingPackage) != 0) {
            return -2;
        }
        return 0;
    }

    @SuppressLint("NewApi")
    public static int permissionToOpCode(@NonNull String permission) {
        Field field;
        String[] sOpPerms;
        try {
            field = AppOpsManager.class.getDeclaredField("sOpPerms");
            field.setAccessible(true);
            sOpPerms = (String[]) field.get(null);
        } catch (Exception e) {
            return -1;
        }
        // The array index is the op code, so a match at index 3 returns 3; TextUtils.equals
        // tolerates null entries.
        if (sOpPerms != null) {
            for (int i = 0; i < sOpPerms.length; i++) {
                if (TextUtils.equals(sOpPerms[i], permission)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
}
