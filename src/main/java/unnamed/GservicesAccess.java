package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/** Whether the Gservices provider may be read now (GservicesLoader.load). */
public final class GservicesAccess {
    private GservicesAccess() {
    }

    /** Blocked while the user's storage is still locked (direct boot): nothing is read then. */
    public static boolean isBlocked(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && !userManager.isUserUnlocked();
    }
}
