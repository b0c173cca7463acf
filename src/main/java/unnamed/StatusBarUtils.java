package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dark status bar icons on the one vendor whose window parameters take them as flags (found by
 * reflection; elsewhere nothing happens).
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static boolean setMeizuDarkMode(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            java.lang.reflect.Field flagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            java.lang.reflect.Field flagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            flagField.setAccessible(true);
            flagsField.setAccessible(true);
            int bit = flagField.getInt(null);
            int flags = flagsField.getInt(params);
            flagsField.setInt(params, dark ? flags | bit : flags & ~bit);
            activity.getWindow().setAttributes(params);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
