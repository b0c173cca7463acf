package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of an action popup: icon, label (string resource), click action, whether a
 * divider goes above it, whether it is highlighted, and optional icon tint / text colour resources.
 */
public class ActionItem {
    public final int iconRes;
    public final int label;
    public final Function0<Unit> onClick;
    public final boolean divider;
    public final boolean highlighted;
    public final Integer iconTint;
    public final Integer textColor;

    public ActionItem(int iconRes, int label, Function0<Unit> onClick, boolean divider, boolean highlighted, Integer iconTint, Integer textColor) {
        this.iconRes = iconRes;
        this.label = label;
        this.onClick = onClick;
        this.divider = divider;
        this.highlighted = highlighted;
        this.iconTint = iconTint;
        this.textColor = textColor;
    }

    /** Bits 8, 16, 32 and 64 of mask give divider, highlighted, iconTint and textColor their defaults. */
    public ActionItem(int iconRes, int label, Function0 onClick, boolean divider, boolean highlighted, Integer iconTint, Integer textColor, int mask, DefaultConstructorMarker marker) {
        this(iconRes, label, onClick, (mask & 8) == 0 && divider, (mask & 16) == 0 && highlighted,
                (mask & 32) != 0 ? null : iconTint, (mask & 64) != 0 ? null : textColor);
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getLabel() {
        return label;
    }

    public final Function0<Unit> getOnClick() {
        return onClick;
    }

    public final boolean getDivider() {
        return divider;
    }

    public final boolean getHighlighted() {
        return highlighted;
    }

    public final Integer getIconTint() {
        return iconTint;
    }

    public final Integer getTextColor() {
        return textColor;
    }

    // The detail screens' menus build their rows as Action and put a
    // Divider.INSTANCE between groups; PopupFactory turns it into the next row's divider line.
    /** A menu row: icon, label, whether it is highlighted (a destructive action), icon tint, action. */
    public static class Action extends ActionItem {
        public Action(int iconRes, int label, boolean highlighted, Integer iconTint, Function0<Unit> onClick) {
            super(iconRes, label, onClick, false, highlighted, iconTint, null);
        }

        /** Kotlin's default-arguments form: bit 4 leaves highlighted false, bit 8 the tint null. */
        @SuppressWarnings("unchecked")
        public Action(int iconRes, int label, boolean highlighted, Integer iconTint, Function0 onClick, int mask, DefaultConstructorMarker marker) {
            this(iconRes, label, (mask & 4) == 0 && highlighted, (mask & 8) != 0 ? null : iconTint, (Function0<Unit>) onClick);
        }
    }

    /** The separator between two groups of rows. */
    public static final class Divider {
        public static final ActionItem INSTANCE = new ActionItem(0, 0, null, true, false, null, null);

        private Divider() {
        }
    }
}
