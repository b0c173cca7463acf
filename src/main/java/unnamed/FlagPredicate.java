/*
 * Predicate that is true when the FlagHolder's enabled field is set; any other argument type
 * throws ClassCastException.
 */
package unnamed;

public final class FlagPredicate implements java.util.function.Predicate {
    public static final FlagPredicate INSTANCE = new FlagPredicate(0);

    public FlagPredicate() {
    }

    @Override
    public boolean test(Object o) {
        return ((FlagHolder) o).enabled;
    }

    public static java.util.function.Predicate getInstance() {
        return INSTANCE;
    }

    public FlagPredicate(int i) {
    }
}
