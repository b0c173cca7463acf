/*
 * Helpers that compare the ordering of sorted collections. A SortedSet with a null comparator is
 * treated as using Ordering.natural().
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;


import java.util.Comparator;
import java.util.SortedSet;

@Immutable
@ElementTypesAreNonnullByDefault
public final class SortedSetComparators {
    /**
     * A null comparator on the set means natural ordering, so Ordering.natural() is returned in
     * its place.
     */
    @SuppressWarnings("unchecked")
    public static <E> Comparator<? super E> comparatorOrNatural(final SortedSet<E> sortedSet) {
        final Comparator<? super E> tmp = sortedSet.comparator();
        return tmp != null ? tmp : (Comparator<? super E>) com.google.common.collect.Ordering.natural();
    }

    /**
     * The getClass calls throw NullPointerException for null arguments. Any iterable that is
     * neither a SortedSet nor a SortedIterable gives false, even if its elements are in order. The
     * final check uses equals, so comparators that order the same way but do not override equals
     * compare unequal.
     */
    public static boolean hasSameComparator(final Comparator<?> comparator, final Iterable<?> elements) {
        comparator.getClass();
        elements.getClass();
        Comparator<?> tmp;
        if (elements instanceof SortedSet) {
            tmp = ((SortedSet<?>) elements).comparator();
            if (null == tmp) {
                tmp = com.google.common.collect.Ordering.natural();
            }
        } else if (elements instanceof SortedIterable) {
            tmp = ((SortedIterable) elements).comparator();
        } else {
            return false;
        }
        return comparator.equals(tmp);
    }
}
