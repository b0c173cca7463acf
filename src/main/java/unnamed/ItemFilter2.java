/*
 * Predicate that casts its input to ItemEntry and delegates to HeifReader.isEligible.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class ItemFilter2 implements Predicate {
    public ItemFilter2() {
    }

    @Override
    public final boolean apply(Object obj) {
        return HeifReader.isEligible((ItemEntry) obj);
    }
}
