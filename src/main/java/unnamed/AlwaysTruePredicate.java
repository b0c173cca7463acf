/*
 * A predicate that accepts every object it is tested with, whichever constructor built it.
 */
package unnamed;

public final class AlwaysTruePredicate implements java.util.function.Predicate {
    public AlwaysTruePredicate() {}

    @Override
    public final boolean test(Object obj) {
        return true;
    }

    public AlwaysTruePredicate(int i) {}
}
