/*
 * Adapts a subclass's computeNext into next, returning its value unchanged; remove always throws
 * UnsupportedOperationException, so iteration is read-only.
 */
package unnamed;

public abstract class IteratorAdapter implements SimpleIterator {
    public IteratorAdapter() {}

    @Override
    public final Object next() {
        return this.computeNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public IteratorAdapter(int i) {}
}
