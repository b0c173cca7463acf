/*
 * Merges two values by casting both to com.google.common.collect.m.b, calling a on the first with
 * the second, and returning that result.
 */
package unnamed;

import java.util.function.BinaryOperator;

/** Combines two partial builders into one. */
public final class MergeOperator
implements BinaryOperator {

    public MergeOperator() {
    }

    @Override
    public final Object apply(Object target, Object source) {
        return ((com.google.common.collect.m.b) target).a((com.google.common.collect.m.b) source);
    }

    public MergeOperator(int i) {
    }
}
