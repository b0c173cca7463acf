/*
 * Predicate that casts its input to ItemEntry and delegates to HeifReader.isEligible.
 */
package unnamed;

public final class ItemFilter2 implements Predicate2 {
    public ItemFilter2() {
    }

    @Override
    public final boolean apply(Object obj) {
        return HeifReader.isEligible((ItemEntry) obj);
    }
}
