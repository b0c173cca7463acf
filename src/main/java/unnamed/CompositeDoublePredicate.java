/*
 * Joins two DoublePredicates into one. test passes both predicates and the tested value to
 * PredicateHelper.evaluate, which decides the result, and of is a shorthand factory.
 */
package unnamed;

import java.util.function.DoublePredicate;

public final class CompositeDoublePredicate implements DoublePredicate {
    public final DoublePredicate first;
    public final DoublePredicate second;

    public CompositeDoublePredicate(DoublePredicate first, DoublePredicate second) {
        this.first = first;
        this.second = second;
    }

    public static DoublePredicate of(DoublePredicate first, DoublePredicate second) {
        return new CompositeDoublePredicate(first, second);
    }

    @Override
    public boolean test(double t) {
        return PredicateHelper.evaluate(first, second, t);
    }
}
