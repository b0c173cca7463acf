package unnamed;

import com.google.common.collect.q0;

import java.util.function.BinaryOperator;

public final class BuilderMerger implements BinaryOperator {
    public BuilderMerger() {}

    @Override
    public final Object apply(Object object, Object object2) {
        // Both arguments must be q0.a. The first builder itself is returned after taking the
        // second.
        q0.a builder = (q0.a) object;
        builder.p((q0.a) object2);
        return builder;
    }

    public BuilderMerger(int i) {}
}
