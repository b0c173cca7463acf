/*
 * Turns a value-merging BinaryOperator into one that merges whole maps, handing the delegate and
 * both maps to ArrayOps.mergeInto.
 */
package unnamed;

import java.util.Map;

public final class MapMergeFunction implements java.util.function.BinaryOperator {
    public final java.util.function.BinaryOperator delegate;

    public MapMergeFunction(java.util.function.BinaryOperator binaryOperator) {
        this.delegate = binaryOperator;
    }

    public static java.util.function.BinaryOperator wrap(java.util.function.BinaryOperator binaryOperator) {
        return new MapMergeFunction(binaryOperator);
    }

    @Override
    public Object apply(Object first, Object second) {
        ArrayOps.mergeInto(this.delegate, (Map) first, (Map) second);
        // Returns the first map object itself, not a new map.
        return first;
    }
}
