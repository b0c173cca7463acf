/*
 * Static helpers that pick between two values with a comparator; on a tie, both min and max return
 * the first argument.
 */
package unnamed;

import java.util.Comparator;

public class ComparatorUtils {
    public static Object min(Comparator comparator, Object first, Object second) {
        return comparator.compare(first, second) <= 0 ? first : second;
    }

    public static Object max(Comparator comparator, Object first, Object second) {
        return comparator.compare(first, second) >= 0 ? first : second;
    }

    /**
     * A null comparator throws NullPointerException here, not later inside the returned operator.
     */
    public static <T> java.util.function.BinaryOperator<T> ascending(Comparator<? super T> comparator) {
        // null check
        comparator.getClass();
        return new ComparatorAdapter(comparator);
    }

    public static <T> java.util.function.BinaryOperator<T> descending(Comparator<? super T> comparator) {
        // null check
        comparator.getClass();
        // maxBy also returns the first argument on a tie, matching max above.
        return java.util.function.BinaryOperator.maxBy(comparator);
    }
}
