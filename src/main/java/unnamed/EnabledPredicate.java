/*
 * Tests each object by casting it to ToggleState and returning its enabled field, so other types
 * throw ClassCastException; getInstance shares one INSTANCE.
 */
package unnamed;

public final class EnabledPredicate implements java.util.function.Predicate {
    public static final EnabledPredicate INSTANCE = new EnabledPredicate(0);

    public EnabledPredicate() {
    }

    public static java.util.function.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return ((ToggleState) obj).enabled;
    }

    public EnabledPredicate(int ignored) {
    }
}
