/*
 * Immutable value that pairs a drawable resource ID with an optional color resource ID for a
 * dialog title icon. Equality and hashing both use the two fields, so they stay consistent. The
 * component and copy methods follow the Kotlin data-class pattern.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 弹框标题图标配置
 * 
 * @param drawableRes 图标资源ID
 * @param colorRes 图标颜色资源ID，可为空
 */
public final class AlertDialogIcon {
    public final int drawableRes;
    @Nullable
    public final Integer colorRes;

    public AlertDialogIcon(@DrawableRes int drawableRes, @Nullable @ColorRes Integer colorRes) {
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    /**
     * Copies icon, taking drawableRes from it when bit 1 of mask is set and colorRes when bit 2 is set.
     */
    public static AlertDialogIcon copy$default(AlertDialogIcon icon, int drawableRes, Integer colorRes, int mask, Object unused) {
        // For example, mask 3 returns a copy with both fields taken from icon, and mask 0 builds
        // the copy entirely from the arguments.
        int newDrawableRes = (mask & 1) != 0 ? icon.drawableRes : drawableRes;
        Integer newColorRes = (mask & 2) != 0 ? icon.colorRes : colorRes;
        return new AlertDialogIcon(newDrawableRes, newColorRes);
    }

    /**
     * component1 and component2 return the fields in constructor order, which Kotlin destructuring
     * relies on.
     */
    public final int component1() {
        return this.drawableRes;
    }

    @Nullable
    public final Integer component2() {
        return this.colorRes;
    }

    @NotNull
    public final AlertDialogIcon copy(@DrawableRes int drawableRes, @Nullable @ColorRes Integer colorRes) {
        return new AlertDialogIcon(drawableRes, colorRes);
    }

    @Nullable
    public final Integer getColorRes() {
        return colorRes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AlertDialogIcon)) return false;
        AlertDialogIcon that = (AlertDialogIcon) obj;
        if (this.drawableRes != that.drawableRes) return false;
        // Intrinsics.areEqual is null-aware: two null colorRes values count as equal, and null
        // never equals a non-null Integer.
        if (!Intrinsics.areEqual(this.colorRes, that.colorRes)) return false;
        return true;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    @Override
    public int hashCode() {
        int result = Integer.valueOf(drawableRes).hashCode();
        result = 31 * result;
        Integer colorResValue = colorRes;
        // A null colorRes contributes 0, so drawableRes 5 with no color hashes to 31 * 5 = 155.
        return result + (colorResValue != null ? colorResValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "QNAlertDialogIcon(drawableRes=" + drawableRes + ", colorRes=" + colorRes + ")";
    }
}
