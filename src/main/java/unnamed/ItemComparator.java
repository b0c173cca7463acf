/*
 * Comparator over Item objects; compare casts both arguments to Item, so any other type raises
 * ClassCastException, and then reads each name.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public ItemComparator() {}

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        Item leftItem = (Item) left;
        Item rightItem = (Item) right;
        String leftName = leftItem.name;
        String rightName = rightItem.name;
        throw null;
    }

    public ItemComparator(int i) {}
}
