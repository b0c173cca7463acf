/*
 * Adapts a BinaryOperator into a combiner of two ConcurrentMaps: apply passes the delegate and
 * both maps to ArrayOps.mergeMaps and returns the left map itself, not a new one.
 */
package unnamed;

import java.util.concurrent.ConcurrentMap;

public final class MapCombiner implements java.util.function.BinaryOperator {

    public final java.util.function.BinaryOperator delegate;

    public MapCombiner(java.util.function.BinaryOperator binaryOperator) {
        this.delegate = binaryOperator;
    }

    public static java.util.function.BinaryOperator of(java.util.function.BinaryOperator binaryOperator) {
        return new MapCombiner(binaryOperator);
    }

    @Override
    public Object apply(Object left, Object right) {
        // Either argument that is not a ConcurrentMap makes this cast throw ClassCastException
        // before any merge.
        ArrayOps.mergeMaps(this.delegate, (ConcurrentMap) left, (ConcurrentMap) right);
        return left;
    }
}
