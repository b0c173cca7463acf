/*
 * Thin wrappers over Java's Set factories; every result is unmodifiable, and the Set.of forms
 * throw NullPointerException for a null element and IllegalArgumentException for a duplicate.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class SetsKt {
    public static <E> Set<E> copyOf(Collection<? extends E> collection) {
        // Unlike the Set.of wrappers, duplicates in the collection are allowed and collapse to one
        // element; nulls still throw NullPointerException.
        return Set.copyOf(collection);
    }

    public static <E> Set<E> emptySet() {
        // Returns the immutable empty set; adding to it throws UnsupportedOperationException.
        return Set.of();
    }

    /**
     * Picks the implementation by length: 0 shares the empty set, 1 and 2 use the small set,
     * and 3 or more the array-backed one. Unlike copyOf, this method does not remove duplicates itself.
     */
    public static <E> Set<E> setOfArray(E... elements) {
        Set<E> set;
        // A null array fails here with NullPointerException.
        int n = elements.length;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    // Three or more: for example (a, b, a) throws IllegalArgumentException because
                    // of the repeated a.
                    set = Set.of(elements);
                } else {
                    // Equal values throw, so (x, x) fails rather than giving a one-element set.
                    set = Set.of(elements[0], elements[1]);
                }
            } else {
                set = Set.of(elements[0]);
            }
        } else {
            set = Set.of();
        }
        return set;
    }

    public static <E> Set<E> setOfEight(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8) {
        // Needs eight distinct non-null elements; the other fixed-count wrappers follow the same
        // rule for their own counts.
        return Set.of(e1, e2, e3, e4, e5, e6, e7, e8);
    }

    public static <E> Set<E> setOfFive(E e1, E e2, E e3, E e4, E e5) {
        return Set.of(e1, e2, e3, e4, e5);
    }

    public static <E> Set<E> setOfFour(E e1, E e2, E e3, E e4) {
        return Set.of(e1, e2, e3, e4);
    }

    public static <E> Set<E> setOfNine(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9) {
        return Set.of(e1, e2, e3, e4, e5, e6, e7, e8, e9);
    }

    public static <E> Set<E> setOfOne(E e1) {
        return Set.of(e1);
    }

    public static <E> Set<E> setOfSeven(E e1, E e2, E e3, E e4, E e5, E e6, E e7) {
        return Set.of(e1, e2, e3, e4, e5, e6, e7);
    }

    public static <E> Set<E> setOfSix(E e1, E e2, E e3, E e4, E e5, E e6) {
        return Set.of(e1, e2, e3, e4, e5, e6);
    }

    public static <E> Set<E> setOfTen(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9, E e10) {
        return Set.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10);
    }

    public static <E> Set<E> setOfThree(E e1, E e2, E e3) {
        return Set.of(e1, e2, e3);
    }

    public static <E> Set<E> setOfTwo(E e1, E e2) {
        return Set.of(e1, e2);
    }
}
