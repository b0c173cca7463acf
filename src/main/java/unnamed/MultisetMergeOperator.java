package unnamed;

import java.util.function.BinaryOperator;

public final class MultisetMergeOperator implements BinaryOperator {
    public MultisetMergeOperator() {
    }

    // Merges the second collection into the first one and returns the first.
    @Override
    public final Object apply(Object obj, Object obj2) {
        // The first argument itself is returned, not a copy, so callers must pass one they allow
        // to change.
        com.google.common.collect.b1 merged = (com.google.common.collect.b1) obj;
        com.google.common.collect.m.o(merged, (com.google.common.collect.b1) obj2);
        return merged;
    }

    public MultisetMergeOperator(int ignored) {
    }
}
