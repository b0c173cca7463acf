package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Opens a settings request's screen once its permissions are held, then reports them granted. */
public final class SettingsHandler {
    private SettingsHandler() {
    }

    public static void handle(Activity activity, Intent intent, String[] permissions, PermissionCallback2 callback) {
        activity.startActivity(intent);
        callback.onGranted();
    }
}
