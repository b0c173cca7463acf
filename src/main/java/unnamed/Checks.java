package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the Kotlin-compiled classes call (kotlin.jvm.internal.Intrinsics).
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Whether the app holds the Android permission (the module asking is not checked). */
    public static boolean hasPermission(android.content.Context context, String module, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app holds every one of the Android permissions (PermissionMessages). */
    public static boolean isGranted(android.content.Context context, String[] permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the user refused the permission for good: not held, and the system shows
     * no rationale for it (PermissionReasonManager shows its reason again then).
     */
    public static boolean isPermissionRefused(android.app.Activity activity, String permission) {
        return !hasPermission(activity, null, permission)
                && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** A permission module event, through CommonService's trace. */
    public static void reportEvent(String module, String event, String extra) {
        CommonService.getInstance().getDelegate().trace(module, event, extra);
    }
}
