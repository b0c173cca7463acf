/*
 * Holds a copied list of items with a size and a flag. Equality and hashing use only the items and
 * the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot2 {
    public final List<SnapshotItem> items;
    public final int size;
    public final boolean flagged;

    public ItemSnapshot2(List<SnapshotItem> items, int size, boolean flagged) {
        // The list is copied, so later changes to the caller's list do not show here. A null list
        // throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.size = size;
        this.flagged = flagged;
    }

    /**
     * 列表
     */
    public List<SnapshotItem> getItems() {
        // Returns the internal copy itself, so changes made through it alter this snapshot.
        return items;
    }

    /**
     * 取列表的大小
     * @return 大小
     */
    public int getSize() {
        return size;
    }

    /**
     * 列表是不是一样
     * @param newItems 新的列表
     * @return 如果新的数据和原来的是一样的返回true 否则返回false
     */
    public boolean itemsEqual(List<SnapshotItem> newItems) {
        return items.equals(newItems);
    }

    @Override
    public boolean equals(Object other) {
        // Size is ignored, so snapshots with equal items and flag but different sizes are equal;
        // hashCode uses the same two fields to stay consistent.
        if (!(other instanceof ItemSnapshot2)) return false;
        final ItemSnapshot2 otherSnapshot = (ItemSnapshot2) other;
        return this.items.equals(otherSnapshot.items) && this.flagged == otherSnapshot.flagged;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(flagged).hashCode();
    }

    @Override
    public String toString() {
        // Prints only the items, not size or flag.
        return "{ " + items + " }";
    }
}
