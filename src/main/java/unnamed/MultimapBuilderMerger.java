package unnamed;

import com.google.common.collect.j0;

import java.util.function.BinaryOperator;

public final class MultimapBuilderMerger implements BinaryOperator {
    public MultimapBuilderMerger() {}

    /**
     * Calls p with the second builder on the first and returns the first instance, not a new one.
     */
    @Override
    public final Object apply(Object first, Object second) {
        j0.a builder = (j0.a) first;
        builder.p((j0.a) second);
        return builder;
    }

    public MultimapBuilderMerger(int i) {}
}
