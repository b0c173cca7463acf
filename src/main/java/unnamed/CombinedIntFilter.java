/*
 * Joins two int predicates into one IntPredicate: test passes both, with the value, to
 * IntFilters.testCombined, and the static of builds the same wrapper typed as a plain
 * IntPredicate.
 */
package unnamed;

public final class CombinedIntFilter implements java.util.function.IntPredicate {
    public final java.util.function.IntPredicate first;
    public final java.util.function.IntPredicate second;

    public CombinedIntFilter(java.util.function.IntPredicate first, java.util.function.IntPredicate second) {
        this.first = first;
        this.second = second;
    }

    public static java.util.function.IntPredicate of(java.util.function.IntPredicate first, java.util.function.IntPredicate second) {
        return new CombinedIntFilter(first, second);
    }

    @Override
    public boolean test(int value) {
        return IntFilters.testCombined(first, second, value);
    }
}
