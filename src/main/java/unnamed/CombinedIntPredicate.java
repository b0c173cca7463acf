/*
 * Wraps two int predicates as one: test passes both of them and the input to IntFilters.evaluate,
 * which decides how their results combine. of is a factory that builds the same wrapper as the
 * constructor.
 */
package unnamed;

public final class CombinedIntPredicate implements java.util.function.IntPredicate {
    public final java.util.function.IntPredicate first;
    public final java.util.function.IntPredicate second;

    public CombinedIntPredicate(java.util.function.IntPredicate first, java.util.function.IntPredicate second) {
        this.first = first;
        this.second = second;
    }

    public static java.util.function.IntPredicate of(java.util.function.IntPredicate first, java.util.function.IntPredicate second) {
        return new CombinedIntPredicate(first, second);
    }

    @Override
    public boolean test(int input) {
        return IntFilters.evaluate(this.first, this.second, input);
    }
}
