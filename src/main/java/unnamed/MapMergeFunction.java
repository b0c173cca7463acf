package unnamed;

import java.util.Map;

public final class MapMergeFunction implements BinaryOperator2 {
    public final BinaryOperator2 delegate;

    public MapMergeFunction(BinaryOperator2 binaryOperator) {
        this.delegate = binaryOperator;
    }

    /**
     * Wraps the operator so that map merging goes through ArrayOps.mergeInto.
     */
    public static BinaryOperator2 wrap(BinaryOperator2 binaryOperator) {
        return new MapMergeFunction(binaryOperator);
    }

    @Override
    public Object apply(Object first, Object second) {
        ArrayOps.mergeInto(this.delegate, (Map) first, (Map) second);
        // Returns the same first instance, not a new map.
        return first;
    }
}
