package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter implements BinaryOperatorCompat {

    public final Comparator comparator;

    public ComparatorAdapter(Comparator comparator) {
        this.comparator = comparator;
    }

    public static BinaryOperatorCompat of(Comparator comparator) {
        return new ComparatorAdapter(comparator);
    }

    @Override
    public Object apply(Object t, Object t2) {
        // Merges two values through ComparatorUtils.min under the wrapped comparator, so this can
        // act as a reducing operator.
        return ComparatorUtils.min(this.comparator, t, t2);
    }
}
