/*
 * Adapts a Comparator into a BinaryOperator: apply hands both arguments and the stored comparator
 * to ComparatorUtils.min and returns its pick, so the adapter fits wherever a combining function
 * is expected.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.BinaryOperator;

public final class ComparatorAdapter implements BinaryOperator {

    public final Comparator comparator;

    public ComparatorAdapter(Comparator comparator) {
        this.comparator = comparator;
    }

    public static BinaryOperator of(Comparator comparator) {
        return new ComparatorAdapter(comparator);
    }

    @Override
    public Object apply(Object t, Object t2) {
        return ComparatorUtils.min(this.comparator, t, t2);
    }
}
