/*
 * Immutable value for one popup selector row: a label resource id, a selected flag and a click
 * callback, with Kotlin data-class style accessors, copy, equality and hashing over all three
 * fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class PopupSelectorItem {
    public final int labelResId;
    public final boolean selected;
    @NotNull
    public final Function0<Unit> onClick;

    public PopupSelectorItem(int labelResId, boolean selected, @NotNull Function0<Unit> onClick) {
        this.labelResId = labelResId;
        this.selected = selected;
        this.onClick = onClick;
    }

    public static PopupSelectorItem copy$default(PopupSelectorItem item, int labelResId, boolean selected,
                                                         Function0 onClick, int mask, Object unused) {
        // Each set mask bit keeps the item's current field instead of the passed argument: 1 for
        // label, 2 for selected, 4 for onClick. With mask 5 the label and callback are kept and
        // the new selected value is taken; the last parameter is not read.
        return item.copy((mask & 1) != 0 ? item.labelResId : labelResId,
                (mask & 2) != 0 ? item.selected : selected,
                (mask & 4) != 0 ? item.onClick : onClick);
    }

    public final int component1() {
        return labelResId;
    }

    public final boolean component2() {
        return selected;
    }

    @NotNull
    public final Function0<Unit> component3() {
        return onClick;
    }

    @NotNull
    public final PopupSelectorItem copy(int labelResId, boolean selected, @NotNull Function0<Unit> onClick) {
        return new PopupSelectorItem(labelResId, selected, onClick);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupSelectorItem)) {
            return false;
        }
        PopupSelectorItem item = (PopupSelectorItem) other;
        if (labelResId != item.labelResId) {
            return false;
        }
        if (selected != item.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(onClick, item.onClick)) {
            return false;
        }
        return true;
    }

    public final int getLabelResId() {
        return labelResId;
    }

    @NotNull
    public final Function0<Unit> getOnClick() {
        return onClick;
    }

    public final boolean getSelected() {
        return selected;
    }

    @Override
    public int hashCode() {
        // Combines as (label*31 + selected)*31 + callback hash, so label 2 and selected true give
        // (62+1)*31 = 1953 plus the callback's hash.
        int result = Integer.hashCode(labelResId) * 31;
        result = (result + (selected ? 1 : 0)) * 31;
        return onClick.hashCode() + result;
    }

    @Override
    @NotNull
    public String toString() {
        return "PopupSelectorItem(labelResId=" + labelResId + ", selected=" + selected + ", onClick=" + onClick + ")";
    }
}
