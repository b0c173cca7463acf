/*
 * Stateless BinaryOperator that casts both arguments to Set and returns SetUtils.union of the two.
 * INSTANCE is shared, so callers need not allocate one.
 */
package unnamed;

import java.util.Set;

public final class SetUnionOperator implements java.util.function.BinaryOperator {

    public SetUnionOperator() {
    }

    public static final SetUnionOperator INSTANCE = new SetUnionOperator(0);

    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o, Object o2) {
        return SetUtils.union((Set) o, (Set) o2);
    }

    /**
     * The int is ignored.
     */
    public SetUnionOperator(int unused) {
    }
}
