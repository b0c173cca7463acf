/*
 * A Guava Ordering that compares values by their own compareTo, with a shared NATURAL instance and
 * a reverse taken from ReverseNaturalOrdering.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);

    public NaturalOrdering() {
        super();
    }

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparable = (Comparable) left;
        Comparable comparable2 = (Comparable) right;
        // Calling getClass makes a null left or right throw NullPointerException before compareTo
        // runs.
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    public NaturalOrdering(int i) {
        super();
    }
}
