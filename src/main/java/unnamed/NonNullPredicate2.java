/*
 * A Guava predicate that accepts any non-null string; the int constructor ignores its argument.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class NonNullPredicate2 implements Predicate<String> {
    public NonNullPredicate2() {}

    @Override
    public final boolean apply(String t) {
        return t != null;
    }

    public NonNullPredicate2(int i) {}
}
