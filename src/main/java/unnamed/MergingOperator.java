/*
 * BinaryOperator for reductions that casts both arguments to z1.b, calls a on the left with the
 * right and the wrapped operator, and returns the left object itself, not a new one. Any other
 * argument type throws ClassCastException.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class MergingOperator implements BinaryOperator {
    public final BinaryOperator operator;

    public MergingOperator(BinaryOperator operator) {
        this.operator = operator;
    }

    @Override
    public final Object apply(Object left, Object right) {
        BinaryOperator operator = this.operator;
        com.google.common.collect.z1.b merged = (com.google.common.collect.z1.b) left;
        merged.a((com.google.common.collect.z1.b) right, operator);
        return merged;
    }
}
