/*
 * ItemSource2 base whose accept ignores the given list until a subclass overrides it.
 */
package unnamed;

import java.util.List;

public abstract class ItemHandler implements ItemSource2 {
    public void accept(List<NoticeItem> items) {
    }
}
