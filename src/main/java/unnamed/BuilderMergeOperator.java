package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.BinaryOperator;

public final class BuilderMergeOperator implements BinaryOperator {
    public BuilderMergeOperator() {
    }

    // Combines the second builder into the first.
    @Override
    public final Object apply(Object left, Object right) {
        // Both arguments must be ImmutableMap.Builder instances, or a ClassCastException is thrown.
        return ((ImmutableMap.Builder) left).putAll(((ImmutableMap.Builder) right).build());
    }

    public BuilderMergeOperator(int i) {
    }
}
