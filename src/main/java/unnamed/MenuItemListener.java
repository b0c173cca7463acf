/*
 * Receives menu events, each passing the owning MenuBuilder and the MenuItem that was selected or
 * hovered; use is restricted to its library group.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuItemListener {
    void onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item);
    void onMenuItemHovered(@NonNull MenuBuilder menu, @NonNull MenuItem item);
}
