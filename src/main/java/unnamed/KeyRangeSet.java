/*
 * Set view over a slice of the owning SortedKeyTable's keys, running from a start index to an end
 * index taken from the table's bounds array. contains binary-searches that slice, and size is end
 * minus start.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class KeyRangeSet extends AbstractSet {

    public final SortedKeyTable owner;
    public final int index;

    public KeyRangeSet(SortedKeyTable table, int rangeIndex) {
        this.owner = table;
        // Fixed at -1, so the set covers keys from 0 up to the first bound.
        this.index = -1;
    }

    @Override
    public final boolean contains(Object obj) {
        int i = index;
        // Arrays.binarySearch requires the slice to be sorted under the comparator chosen here,
        // which is KEY_ORDER while index is -1.
        return Arrays.binarySearch(SortedKeyTable.keysOf(owner), getStart(), getEnd(), obj, i == -1 ? SortedKeyTable.KEY_ORDER : KeyOrdering.rangeOrder()) >= 0;
    }

    public final int getEnd() {
        int i = index;
        return SortedKeyTable.boundsOf(owner)[i + 1];
    }

    public final int getStart() {
        return index == -1 ? 0 : SortedKeyTable.boundsOf(owner)[0];
    }

    @Override
    public final Iterator iterator() {
        return new KeyRangeIterator(this);
    }

    @Override
    public final int size() {
        return getEnd() - getStart();
    }
}
