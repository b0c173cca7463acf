/*
 * Merges two Guava multisets by adding every occurrence from the second into the first, which is
 * mutated and returned. Merging {a×2} with {a×1} gives a×3.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class MergeMultisetOperator implements BinaryOperator {
    public MergeMultisetOperator() {}

    @Override
    public final Object apply(Object r, Object s) {
        com.google.common.collect.Multiset result = (com.google.common.collect.Multiset) r;
        result.addAll((com.google.common.collect.Multiset) s);
        return result;
    }

    public MergeMultisetOperator(int i) {}
}
