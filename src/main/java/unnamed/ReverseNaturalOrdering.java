/*
 * Guava Ordering that sorts Comparable values in descending natural order by calling
 * right.compareTo(left); reverse() returns the natural ordering.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;

public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering(0);

    public ReverseNaturalOrdering() {
        super();
    }

    @Override
    public final int compare(Object first, Object second) {
        Comparable left = (Comparable) first;
        Comparable right = (Comparable) second;
        // Throws on a null left value.
        left.getClass();
        // Identical references return 0 without calling compareTo. Example: compare(1, 2) calls
        // 2.compareTo(1), which is positive, so 2 sorts before 1.
        if (left == right) {
            return 0;
        }
        return right.compareTo(left);
    }

    @Override
    public final Ordering reverse() {
        return NaturalOrdering.NATURAL;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    public ReverseNaturalOrdering(int i) {
        super();
    }
}
