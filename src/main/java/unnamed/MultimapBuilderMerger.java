/*
 * Combines two ImmutableSetMultimap builders: the second is built and all its entries are put into
 * the first. The first is then returned, so the first argument is mutated.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.BinaryOperator;

public final class MultimapBuilderMerger implements BinaryOperator {
    public MultimapBuilderMerger() {}

    @Override
    public final Object apply(Object first, Object second) {
        ImmutableSetMultimap.Builder builder = (ImmutableSetMultimap.Builder) first;
        builder.putAll(((ImmutableSetMultimap.Builder) second).build());
        return builder;
    }

    public MultimapBuilderMerger(int i) {}
}
