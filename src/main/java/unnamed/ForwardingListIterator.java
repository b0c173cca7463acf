/*
 * Base for ListIterator wrappers: each bidirectional and modifying ListIterator operation is
 * passed unchanged to the ListIterator that a subclass returns from delegate(). Subclasses can
 * override single methods to change behaviour while the rest still forward.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ListIterator;

@Immutable
@EmulatedMarker
public abstract class ForwardingListIterator<E> extends DelegatingIterator<E>
        implements ListIterator<E> {

    public ForwardingListIterator() {
        super(0);
    }

    /**
     * Every forwarded call fetches delegate() again, so it must return the same underlying
     * iterator each time for cursor positions to stay consistent.
     */
    @Override
    public abstract ListIterator<E> delegate();

    @Override
    public void add(@ParametricNullness E element) {
        delegate().add(element);
    }

    @Override
    public boolean hasPrevious() {
        return delegate().hasPrevious();
    }

    @Override
    public int nextIndex() {
        return delegate().nextIndex();
    }

    @CanIgnoreReturnValue
    @Override
    @ParametricNullness
    public E previous() {
        return delegate().previous();
    }

    @Override
    public int previousIndex() {
        return delegate().previousIndex();
    }

    @Override
    public void set(@ParametricNullness E element) {
        delegate().set(element);
    }
}
