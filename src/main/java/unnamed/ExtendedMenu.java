/*
 * A Menu subtype that adds shift and mask constants and re-declares setGroupDividerEnabled,
 * restricted to its library group.
 */
package unnamed;

import android.view.Menu;

@androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ExtendedMenu extends Menu {
    int SHIFT_HIGH = 16;
    int FLAG_4 = 4;
    int MASK_HIGH = -65536;
    int MASK_LOW = 65535;
    int FLAG_COMBINED = 69647;
    int SHIFT_LOW = 0;

    @Override
    void setGroupDividerEnabled(boolean enabled);
}
