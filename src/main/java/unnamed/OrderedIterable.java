package unnamed;

import java.util.Comparator;

/**
 * An iterable whose elements come in the order of its comparator; SortedComparators compares that
 * comparator with another one.
 */
public interface OrderedIterable<E> extends Iterable<E> {
    Comparator<? super E> comparator();
}
