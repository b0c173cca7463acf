/*
 * Creates, shows and returns a QNActionPopupWindow anchored to a view, in two forms: an action
 * popup built from action items and quick actions, and a selector popup built from
 * PopupSelectorItem entries. Each *Defaults method fills in the parameters whose bits are set in
 * defaultsMask and then delegates to its matching show method. That show method builds the window
 * and calls show before returning it, so the caller receives a window that is already displayed.
 */
package unnamed;

import android.view.View;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nQNActionPopupWindow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNActionPopupWindow.kt\ncom/obtaren/qwnote/ui/popup/QNActionPopupWindowKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,397:1\n1#2:398\n*E\n"})
public final class ActionPopupKt {
    /**
     * 展示 QNActionPopupWindow。最简模式：仅传入功能点（items），其余参数使用默认值。
     */
    @NotNull
    public static final QNActionPopupWindow showActionPopup(@NotNull View view, @NotNull List<ActionItem> items, @NotNull List<ActionItem> quickActions, @NotNull PopupPlacement placement, @NotNull ActionItemStyle itemStyle, @Nullable Integer width, @Nullable Integer height, @NotNull Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(quickActions, "quickActions");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(itemStyle, "itemStyle");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        // The sixth constructor argument holds selector items. An action popup always passes an
        // empty list there, while showItemPopup puts its items in that slot and empties both
        // action lists instead.
        QNActionPopupWindow popupWindow = new QNActionPopupWindow(view, items, quickActions, placement, itemStyle, EmptyList.INSTANCE, width, height, onDismiss);
        popupWindow.show();
        return popupWindow;
    }

    /**
     * 按 defaultsMask 中置位的参数补齐默认值后调用 showActionPopup。
     */
    public static QNActionPopupWindow showActionPopupDefaults(View view, List items, List quickActions, PopupPlacement placement, ActionItemStyle itemStyle, Integer width, Integer height, Function0 onDismiss, int defaultsMask, Object marker) {
        // Mask bits: 0x2 gives empty quick actions, 0x4 gives ABOVE_END, 0x8 gives the DEFAULT
        // style, 0x10 and 0x20 give a null width and height, and 0x40 gives a no-op dismiss
        // callback; items is always taken as passed. For example, a mask of 0x44 keeps the given
        // quick actions, style and sizes but uses ABOVE_END and OnDismissNoOp.
        List quickActionsOrDefault = (defaultsMask & 2) != 0 ? EmptyList.INSTANCE : quickActions;
        PopupPlacement placementOrDefault = (defaultsMask & 4) != 0 ? PopupPlacement.ABOVE_END : placement;
        ActionItemStyle itemStyleOrDefault = (defaultsMask & 8) != 0 ? ActionItemStyle.DEFAULT : itemStyle;
        Integer widthOrDefault = (defaultsMask & 0x10) != 0 ? null : width;
        Integer heightOrDefault = (defaultsMask & 0x20) == 0 ? height : null;
        return showActionPopup(view, items, quickActionsOrDefault, placementOrDefault, itemStyleOrDefault, widthOrDefault, heightOrDefault, (defaultsMask & 0x40) != 0 ? OnDismissNoOp.INSTANCE : onDismiss);
    }

    /**
     * 展示只包含选择项的 QNActionPopupWindow。
     */
    @NotNull
    public static final QNActionPopupWindow showItemPopup(@NotNull View view, @NotNull List<PopupSelectorItem> items, @NotNull PopupPlacement placement, @Nullable Integer width, @Nullable Integer height) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(placement, "placement");
        QNActionPopupWindow popupWindow = new QNActionPopupWindow(view, EmptyList.INSTANCE, EmptyList.INSTANCE, placement, ActionItemStyle.DEFAULT, items, width, height, OnDismissNoOp.INSTANCE);
        popupWindow.show();
        return popupWindow;
    }

    /**
     * 按 defaultsMask 中置位的参数补齐默认值后调用 showItemPopup。
     */
    public static QNActionPopupWindow showItemPopupDefaults(View view, List items, PopupPlacement placement, Integer width, Integer height, int defaultsMask, Object marker) {
        // The bit layout differs from showActionPopupDefaults: here 0x2 selects ABOVE_END_OUTSIDE
        // rather than ABOVE_END, and 0x4 and 0x8 null the width and the height.
        return showItemPopup(view, items, (defaultsMask & 2) != 0 ? PopupPlacement.ABOVE_END_OUTSIDE : placement, (defaultsMask & 4) != 0 ? null : width,
                (defaultsMask & 8) != 0 ? null : height);
    }
}
