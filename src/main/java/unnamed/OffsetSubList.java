/*
 * Presents a window of a parent list, starting at offset and spanning length elements, by
 * translating indexes into the parent instead of copying elements.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class OffsetSubList extends ArrayBackedList {
    public final transient int offset;
    public final transient int length;
    public final ArrayBackedList parent;

    public OffsetSubList(ArrayBackedList parent, int offset, int length) {
        super(0);
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Backing bounds are relative to the parent's start: with parent start 2, offset 3 and length
     * 4, this view reports start 5 and end 9.
     */
    @Override
    public final int backingEnd() {
        return this.parent.backingStart() + this.offset + this.length;
    }

    @Override
    public final int backingStart() {
        return this.parent.backingStart() + this.offset;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's length, not the parent's, before it is shifted
        // by offset.
        IndexChecks.checkElementIndex(index, this.length, "index");
        return this.parent.get(index + this.offset);
    }

    @Override
    @CheckForNull
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        // Bounds are checked against length and then shifted, so the nested view is taken directly
        // from the parent rather than stacked on this one.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        int start = this.offset;
        return this.parent.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
