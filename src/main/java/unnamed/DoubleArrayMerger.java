/*
 * Merges the right double array into the left one in place and returns the left array.
 */
package unnamed;

public final class DoubleArrayMerger implements java.util.function.BiFunction {
    public static final DoubleArrayMerger INSTANCE = new DoubleArrayMerger(0);

    public DoubleArrayMerger() {
    }

    public static java.util.function.BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object left, Object right) {
        // The result is the same array object as left, not a new array.
        double[] target = (double[]) left;
        ArrayOps.mergeArrays(target, (double[]) right);
        return target;
    }

    public DoubleArrayMerger(int unused) {
    }
}
