package unnamed;

import android.view.MenuItem;

/** Applies a colorizer to a menu item. */
public final class MenuItemHelper {
    private MenuItemHelper() {
    }

    public static void bind(MenuItem item, MenuItemColorizer colorizer) {
        if (item != null && colorizer != null) {
            colorizer.apply();
        }
    }
}
