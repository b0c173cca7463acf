package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a detail screen's action menu (the title bar's and the transcript
 * page's "more") below its button, as the app's action popup. A Divider.INSTANCE in the rows is
 * drawn as the divider line above the row after it.
 */
public final class PopupFactory {
    public static final PopupFactory INSTANCE = new PopupFactory();

    private PopupFactory() {
    }

    public QNActionPopupWindow show(View anchor, List<? extends ActionItem> rows) {
        // Mask 0x7a: no quick actions, the default style, no fixed size, no dismiss handler.
        return ActionPopupKt.showActionPopupDefaults(anchor, withDividers(rows), null, PopupPlacement.BELOW_END, null, null, null, null, 0x7a, null);
    }

    static List<ActionItem> withDividers(List<? extends ActionItem> rows) {
        List<ActionItem> result = new ArrayList<>(rows.size());
        boolean divider = false;
        for (ActionItem row : rows) {
            if (row == ActionItem.Divider.INSTANCE) {
                divider = !result.isEmpty();
                continue;
            }
            result.add(divider && !row.divider
                    ? new ActionItem(row.iconRes, row.label, row.onClick, true, row.highlighted, row.iconTint, row.textColor) : row);
            divider = false;
        }
        return result;
    }
}
