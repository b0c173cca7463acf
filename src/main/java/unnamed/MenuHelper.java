/*
 * Thin wrappers over MenuItem and Menu: setShowAsAction forwards directly, and
 * setGroupDividerEnabled2 prefers an ExtendedMenu's own method, falling back to the platform call
 * through Api28Impl.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import androidx.annotation.NonNull;

public final class MenuHelper {
    @Deprecated
    public static void setShowAsAction(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    @RequiresApi(28)
    public static class Api28Impl {
        @MethodTargetAnnotation
        public static void setGroupDividerEnabled3(Menu menu, boolean groupDividerEnabled) {
            menu.setGroupDividerEnabled(groupDividerEnabled);
        }
    }

    public static void setGroupDividerEnabled2(@NonNull Menu menu, boolean enabled) {
        // On releases before API 28 a plain Menu is left unchanged.
        if (menu instanceof ExtendedMenu) {
            ((ExtendedMenu) menu).setGroupDividerEnabled(enabled);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Api28Impl.setGroupDividerEnabled3(menu, enabled);
        }
    }
}
