/*
 * Exposes a j3f delegate as an AbstractList marked RandomAccess. Size comes from the delegate and
 * get casts it to h3f. Iteration uses b8f and a8f built over this wrapper, p returns the wrapper
 * itself, and q returns the delegate's list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class RandomAccessListWrapper extends AbstractList implements RandomAccess, j3f {

    public final j3f delegate;

    public RandomAccessListWrapper(j3f delegate) {
        this.delegate = delegate;
    }

    public static j3f getDelegate(RandomAccessListWrapper wrapper) {
        return wrapper.delegate;
    }

    @Override
    public final Object get(int i) {
        // Throws ClassCastException on each read if the delegate is not an h3f.
        return ((h3f) delegate).get(i);
    }

    @Override
    public final Iterator iterator() {
        return new b8f(this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new a8f(this, i);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final j3f p() {
        return this;
    }

    @Override
    public final List q() {
        return delegate.q();
    }
}
