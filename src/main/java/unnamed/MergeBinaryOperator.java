/*
 * Combiner that merges two ImmutableSortedMap builders by building the second and putting its
 * entries into the first, which it returns.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.function.BinaryOperator;

public final class MergeBinaryOperator implements BinaryOperator {
    public MergeBinaryOperator() {}

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both operands must be ImmutableSortedMap.Builder; anything else throws ClassCastException.
        return ((ImmutableSortedMap.Builder) obj).putAll(((ImmutableSortedMap.Builder) obj2).build());
    }

    /**
     * The argument is ignored.
     */
    public MergeBinaryOperator(int i) {}
}
