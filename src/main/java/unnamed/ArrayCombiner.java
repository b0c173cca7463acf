/*
 * Wraps an element combiner as a BinaryOperator over Object arrays: apply casts both arguments to
 * Object[], hands them with the wrapped combiner to ArrayOps.combineInto, and returns the left
 * array itself rather than a new one.
 */
package unnamed;

public final class ArrayCombiner implements java.util.function.BinaryOperator {

    public final java.util.function.BinaryOperator combiner;

    public ArrayCombiner(java.util.function.BinaryOperator combiner) {
        this.combiner = combiner;
    }

    public static java.util.function.BinaryOperator wrap(java.util.function.BinaryOperator combiner) {
        return new ArrayCombiner(combiner);
    }

    @Override
    public Object apply(Object argument1, Object argument2) {
        Object[] left = (Object[]) argument1;
        Object[] right = (Object[]) argument2;
        ArrayOps.combineInto(combiner, left, right);
        return left;
    }

}
