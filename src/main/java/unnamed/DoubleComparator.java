/*
 * Orders objects by casting both to Double and calling Double.compareTo; a non-Double argument
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparator for Double values.
 */
public final class DoubleComparator implements Comparator {

    public DoubleComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Double) o1).compareTo((Double) o2);
    }

    public DoubleComparator(int i) {
    }
}
