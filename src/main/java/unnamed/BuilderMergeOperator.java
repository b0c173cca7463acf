package unnamed;

import com.google.common.collect.k0;

import java.util.function.BinaryOperator;

public final class BuilderMergeOperator implements BinaryOperator {
    public BuilderMergeOperator() {
    }

    // Combines the second builder into the first.
    @Override
    public final Object apply(Object left, Object right) {
        // Both arguments must be k0.b instances, or a ClassCastException is thrown.
        return ((k0.b) left).e((k0.b) right);
    }

    public BuilderMergeOperator(int i) {
    }
}
