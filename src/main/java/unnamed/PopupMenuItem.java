package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * One row of a PopupMenuBuilder menu: its icon, its text and what a tap runs.
 */
public final class PopupMenuItem {
    public final int iconRes;
    public final int textRes;
    public final Function0<?> action;

    public PopupMenuItem(int iconRes, int textRes, Function0<?> action) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.action = action;
    }
}
