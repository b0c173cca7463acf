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
        com.google.common.collect.Multiset merged = (com.google.common.collect.Multiset) obj;
        merged.addAll((com.google.common.collect.Multiset) obj2);
        return merged;
    }

    public MultisetMergeOperator(int ignored) {
    }
}
