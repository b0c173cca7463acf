/*
 * Maps an Iterable to its iterator. Any other input fails the cast with a ClassCastException.
 */
package unnamed;

public final class IteratorFunction implements Mapper {
    public IteratorFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Iterable) obj).iterator();
    }

    /**
     * Ignores its argument and builds the same object as the no-argument constructor.
     */
    public IteratorFunction(int i) {
    }
}
