package unnamed;

import android.view.SubMenu;

/**
 * Sub menu that also exposes the {@link ExtendedMenu} operations.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY_GROUP_PREFIX)
public interface LibrarySubMenu extends SubMenu, ExtendedMenu {
}
