/*
 * Predicate that accepts a FlagEntry exactly when its active field is true; getInstance returns
 * the shared INSTANCE, and input that is not a FlagEntry throws ClassCastException.
 */
package unnamed;

public final class ActiveFlagPredicate implements java.util.function.Predicate {
    public static final ActiveFlagPredicate INSTANCE = new ActiveFlagPredicate(0);

    public ActiveFlagPredicate() {
    }

    public static java.util.function.Predicate getInstance() {
        return ActiveFlagPredicate.INSTANCE;
    }

    @Override
    public boolean test(final Object obj) {
        return ((FlagEntry) obj).active;
    }

    public ActiveFlagPredicate(int i) {
    }
}
