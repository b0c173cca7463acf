/*
 * Combines two Accumulators by calling m.B with both, then returns the first operand itself rather
 * than a new object.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class ValueMerger implements BinaryOperator<Accumulator> {
    public ValueMerger() {
    }

    public ValueMerger(int i) {
    }

    @Override
    public final Accumulator apply(Accumulator t1, Accumulator t2) {
        com.google.common.collect.m.B(t1, t2);
        return t1;
    }
}
