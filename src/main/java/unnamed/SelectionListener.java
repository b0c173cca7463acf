/*
 * Callback for multi-select and select-all state changes and for updated selection item lists.
 */
package unnamed;

import java.util.List;

public interface SelectionListener {
    void onStateChanged(boolean isMultiSelectMode, boolean isSelectAll);
    void onItemsChanged(List<SelectionItem> items);
}
