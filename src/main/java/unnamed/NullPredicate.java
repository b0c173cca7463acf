/*
 * Predicate that is true only for null input; the int constructor ignores its argument.
 */
package unnamed;

import java.util.Objects;

public final class NullPredicate implements java.util.function.Predicate {
    public NullPredicate() {}

    @Override
    public final boolean test(Object obj) {
       return Objects.isNull(obj);
    }

    public NullPredicate(int i) {}
}
