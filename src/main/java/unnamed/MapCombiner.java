package unnamed;

import java.util.concurrent.ConcurrentMap;

public final class MapCombiner implements BinaryOperator2 {

    public final BinaryOperator2 delegate;

    public MapCombiner(BinaryOperator2 binaryOperator) {
        this.delegate = binaryOperator;
    }

    public static BinaryOperator2 of(BinaryOperator2 binaryOperator) {
        return new MapCombiner(binaryOperator);
    }

    /**
     * Both arguments must be ConcurrentMaps, or the cast throws. Returns left itself, not a new
     * map.
     */
    @Override
    public Object apply(Object left, Object right) {
        ArrayOps.mergeMaps(this.delegate, (ConcurrentMap) left, (ConcurrentMap) right);
        return left;
    }
}
