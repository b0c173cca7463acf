/*
 * Read-only ListIterator over the list held by a RandomAccessListWrapper, starting at a given
 * index. Movement and index queries go to the delegate's own list iterator, and each element is
 * cast to String. add, set and remove always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final RandomAccessListWrapper owner;

    public StringListIterator(RandomAccessListWrapper randomAccessListWrapper, int i) {
        this.owner = randomAccessListWrapper;
        this.startIndex = i;
        // An out-of-range start index fails here, inside the delegate's listIterator.
        this.iterator = RandomAccessListWrapper.getDelegate(randomAccessListWrapper).listIterator(i);
    }

    public final int startIndex;
    public final ListIterator iterator;

    // Read-only iterator: every mutation is rejected.
    @Override
    public final void add(Object obj) {
        // The cast runs first, so a non-null, non-String argument throws ClassCastException
        // instead of UnsupportedOperationException.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        // A non-String element in the delegate fails here with ClassCastException.
        return (String) this.iterator.next();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
