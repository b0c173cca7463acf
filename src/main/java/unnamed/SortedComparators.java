package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * Contains static utilities pertaining to {@link Comparator}.
 */
public final class SortedComparators {

  // True if the elements are known to be ordered by an equal comparator.
  public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> elements) {
    Comparator<?> comparator2 = comparator;
    // getClass() throws NullPointerException on a null argument, so these calls act as null
    // checks.
    comparator2.getClass();
    Iterable<?> iterable = elements;
    iterable.getClass();
    if (iterable instanceof SortedSet) {
      SortedSet<?> sortedSet = (SortedSet) iterable;
      Comparator<?> comparator3 = sortedSet.comparator();
      // A null comparator means natural ordering, so it is compared as
      // Ordering.natural().
      if (comparator3 == null) {
        comparator3 = com.google.common.collect.Ordering.natural();
      }
      return comparator2.equals(comparator3);
    } else if (iterable instanceof SortedIterable) {
      return comparator2.equals(((SortedIterable) iterable).comparator());
    } else {
      // Any other iterable returns false, even when its elements happen to be sorted.
      return false;
    }
  }
}
