/*
 * A read-only ListIterator over positions 0 to size-1, where a subclass supplies each element
 * through get. A single cursor, index, sits between elements: next reads at the cursor and then
 * advances, and previous steps back and then reads.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends com.google.common.collect.UnmodifiableListIterator<E> {
    public final int size;
    public int index;

    public abstract E get(int i);

    public IndexedListIterator(int size, int i) {
        super();
        // Guava's checkPositionIndex accepts 0 through size, so starting at size means the
        // iterator begins at the end; any other value throws IndexOutOfBoundsException.
        com.google.common.base.Preconditions.checkPositionIndex(i, size, "index");
        this.size = size;
        this.index = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            // Example: at index 1, next returns get(1) and leaves index at 2; a following previous
            // moves back to 1 and returns get(1) again.
            int i = this.index;
            this.index = i + 1;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // At the start, with index 0, this returns -1, matching the ListIterator convention.
        return this.index - 1;
    }
}
