/*
 * Presents a window of size elements starting at offset inside another ImmutableList3, sharing the
 * source's backing array instead of copying it. Indices are checked against this view's size and
 * then shifted by offset before they reach the source.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class SubListView extends ImmutableList3 {
    public final transient int offset;
    public final transient int size;

    public SubListView(final ImmutableList3 source, int offset, int size) {
        super(0);
        this.source = source;
        this.offset = offset;
        this.size = size;
    }

    public final ImmutableList3 source;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableList3 subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
        // A nested sublist goes straight to the source with the combined offset: with offset 3,
        // subList(1, 4) asks the source for 4 to 7.
        return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @CheckForNull
    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final int getStart() {
        return this.source.getStart() + this.offset;
    }

    @Override
    public final int getEnd() {
        // With source start 2, offset 3 and size 4, the view spans 5 up to 9.
        return this.source.getStart() + this.offset + this.size;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.size, "index");
        return this.source.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
