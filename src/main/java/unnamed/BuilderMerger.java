package unnamed;

import com.google.common.collect.ImmutableBiMap;

import java.util.function.BinaryOperator;

public final class BuilderMerger implements BinaryOperator {
    public BuilderMerger() {}

    @Override
    public final Object apply(Object object, Object object2) {
        // Both arguments must be ImmutableBiMap.Builder. The first builder itself is returned after taking the
        // second.
        ImmutableBiMap.Builder builder = (ImmutableBiMap.Builder) object;
        builder.putAll(((ImmutableBiMap.Builder) object2).build());
        return builder;
    }

    public BuilderMerger(int i) {}
}
