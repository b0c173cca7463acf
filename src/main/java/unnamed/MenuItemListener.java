package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.e;

/**
 * Selection and hover each report both the menu and the item.
 */
@mha(mha.a.LIBRARY_GROUP_PREFIX)
public interface MenuItemListener {
    void onMenuItemSelected(@ke8 e menu, @ke8 MenuItem item);
    void onMenuItemHovered(@ke8 e menu, @ke8 MenuItem item);
}
