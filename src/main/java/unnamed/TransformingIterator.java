/*
 * Wraps an iterator and maps each element through transform as it is read.
 */
package unnamed;

import java.util.Iterator;

@ImmutableMarker
@EmulatedMarker
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backing;

    public TransformingIterator(Iterator<? extends F> backing) {
        // getClass() serves as a null check, so a null iterator throws NullPointerException here.
        backing.getClass();
        this.backing = (Iterator<? extends F>) backing;
    }

    @ParametricNullness
    public abstract T transform(@ParametricNullness F from);

    public final boolean hasNext() {
        return this.backing.hasNext();
    }

    @ParametricNullness
    public final T next() {
        // transform runs on each next call and its result is not cached.
        return this.transform(this.backing.next());
    }

    public final void remove() {
        // Removes the element from the backing iterator, so its source changes too.
        this.backing.remove();
    }
}
