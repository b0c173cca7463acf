/*
 * Static comparator helpers: order checks over an iterable, a lexicographic comparator for
 * iterables, stream collectors that keep the k least or greatest elements, and two-argument min
 * and max. The comparator is null-checked up front through getClass or requireNonNull, so a null
 * fails before any element is compared.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collector;

@Beta
@GwtCompatible
public final class ComparatorUtils2 {
  /**
   * Compares each adjacent pair once. Equal neighbors are allowed, and an empty or single-element
   * iterable returns true.
   */
  public static <T> boolean isInOrder(Iterable<? extends T> iterable, Comparator<T> comparator) {
    comparator.getClass();
    Iterator<? extends T> it = iterable.iterator();
    if (it.hasNext()) {
      T prev = it.next();
      while (it.hasNext()) {
        T cur = it.next();
        if (comparator.compare(prev, cur) > 0) {
          return false;
        }
        prev = cur;
      }
    }
    return true;
  }

  /** Returns {@code true} if each element in {@code iterable} is <i>strictly</i> greater than the previous. */
  public static <T> boolean isInStrictOrder(Iterable<? extends T> iterable, Comparator<T> comparator) {
    comparator.getClass();
    Iterator<? extends T> it = iterable.iterator();
    if (it.hasNext()) {
      T prev = it.next();
      while (it.hasNext()) {
        T cur = it.next();
        // A tie counts as out of order here, unlike in isInOrder.
        if (comparator.compare(prev, cur) >= 0) {
          return false;
        }
        prev = cur;
      }
    }
    return true;
  }

  public static <T, S extends T> Comparator<Iterable<S>> lexicographicalOrdering(Comparator<T> comparator) {
      return new LexicographicalComparator<>(Objects.requireNonNull(comparator));
  }

  @CollectorMarker
  public static <T> Collector<T, ?, List<T>> leastOf(int k, Comparator<? super T> comparator) {
    // k of 0 is accepted and a negative k is rejected before the collector is built. Because the
    // collector is UNORDERED, a parallel stream may combine partial results in any order.
    CollectPreconditions.checkNonnegative(k, "k");
    comparator.getClass();
    return Collector.of(
        new TopKSupplier(k, comparator),
        new TopKAccumulator(0),
        new TopKCombiner(0),
        new TopKFinisher(0),
        Collector.Characteristics.UNORDERED);
  }

  @CollectorMarker
  public static <T> Collector<T, ?, List<T>> greatestOf(int k, Comparator<? super T> comparator) {
    // Reversing the comparator turns the k least elements into the k greatest.
    return leastOf(k, comparator.reversed());
  }

  public static <T> TopKOrdering<T> topKOrdering(int k, Comparator<? super T> comparator) {
    return new TopKOrdering<T>(comparator, k);
  }

  public static <T extends Comparable<? super T>> T max(T a, T b) {
    // On a tie the first argument wins, here and in maxWith, min and minWith.
    return a.compareTo(b) >= 0 ? a : b;
  }

  @ParametricNullness
  public static <T> T maxWith(@ParametricNullness T a, @ParametricNullness T b, Comparator<? super T> comparator) {
    return comparator.compare(a, b) >= 0 ? a : b;
  }

  public static <T extends Comparable<? super T>> T min(T a, T b) {
    return a.compareTo(b) <= 0 ? a : b;
  }

  @ParametricNullness
  public static <T> T minWith(@ParametricNullness T a, @ParametricNullness T b, Comparator<? super T> comparator) {
    return comparator.compare(a, b) <= 0 ? a : b;
  }
}
