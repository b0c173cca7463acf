package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Part notes-home: one row of an action popup: icon, label (string resource), click action, whether a
 * divider goes above it, whether it is highlighted, and optional icon tint / text colour resources.
 */
public final class ActionItem {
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
}
