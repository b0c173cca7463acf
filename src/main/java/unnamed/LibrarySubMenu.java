package unnamed;

import android.view.SubMenu;
import androidx.annotation.RestrictTo;

/**
 * Sub menu that also exposes the {@link ExtendedMenu} operations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface LibrarySubMenu extends SubMenu, ExtendedMenu {
}
