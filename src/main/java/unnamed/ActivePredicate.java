package unnamed;

public final class ActivePredicate implements java.util.function.Predicate {
    public static final ActivePredicate INSTANCE = new ActivePredicate(0);

    public ActivePredicate() {
    }

    public static java.util.function.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        // True only when the value is present. Input that is not an Optional throws
        // ClassCastException.
        return ((com.google.common.base.Optional) obj).isPresent();
    }

    public ActivePredicate(int ignored) {
    }
}
