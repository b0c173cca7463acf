/*
 * Base for list iterators that reject changes: add and set always throw
 * UnsupportedOperationException, and both constructors pass 0 to the parent.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    public ReadOnlyListIterator() {
        super(0);
    }

    @Deprecated
    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyListIterator(int unused) {
        super(0);
    }
}
