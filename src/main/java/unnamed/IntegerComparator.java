/*
 * Comparator that casts both arguments to Integer and orders them with Kotlin's compareValues,
 * which places null before any number.
 */
package unnamed;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    public IntegerComparator() {}

    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer)a, (Integer)b);
    }

    public IntegerComparator(int ignored) {}
}
