/*
 * Iterates a SortedFieldMap's entries, first its entry list by index and then its overflow map
 * through an entry-set iterator fetched lazily on first need. remove deletes the last returned
 * entry from whichever part it came from, and it is allowed once per next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    /**
     * Set by next and cleared by remove, so a second remove for one element throws.
     */
    public boolean canRemove;
    public Iterator entryIterator;
    /**
     * Index of the last returned element; it starts at -1 so the first next reads position 0, and
     * values at or past the list size mean the overflow iterator is in use.
     */
    public int index;
    public final SortedFieldMap owner;

    public MapEntryIterator(SortedFieldMap sortedFieldMap, EntryIteratorMarker marker) {
        this.owner = sortedFieldMap;
        this.index = -1;
    }

    public final Iterator getDelegateIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = SortedFieldMap.getOverflowMap(this.owner).entrySet().iterator();
        }
        return this.entryIterator;
    }

    // Walks the sorted entry list first, then the overflow map.
    @Override
    public final boolean hasNext() {
        if (this.index + 1 >= SortedFieldMap.getEntryList(this.owner).size()) {
            if (this.owner.overflowMap.isEmpty() || !getDelegateIterator().hasNext()) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            SortedFieldMap.ensureMutable(this.owner);
            if (this.index < this.owner.entryList.size()) {
                SortedFieldMap sortedFieldMap = this.owner;
                int i = this.index;
                // Stepping back one keeps the following next on the entry that shifts into the
                // removed slot.
                this.index = i - 1;
                sortedFieldMap.removeEntryAt(i);
                return;
            }
            getDelegateIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        if (i < SortedFieldMap.getEntryList(this.owner).size()) {
            return (Map.Entry) this.owner.entryList.get(this.index);
        }
        return (Map.Entry) getDelegateIterator().next();
    }
}
