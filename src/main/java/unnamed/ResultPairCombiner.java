/*
 * BinaryOperator that joins two ArrayFactory values, v1 first, into a new
 * ArrayNodes.ConcatNode.Combined. getInstance returns the shared INSTANCE, and inputs of any other
 * type throw ClassCastException.
 */
package unnamed;

public final class ResultPairCombiner implements java.util.function.BinaryOperator {
    public static final ResultPairCombiner INSTANCE = new ResultPairCombiner(0);

    public ResultPairCombiner() {
    }

    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object v1, final Object v2) {
        return new ArrayNodes.ConcatNode.Combined<>((ArrayFactory) v1, (ArrayFactory) v2);
    }

    public ResultPairCombiner(int i) {
    }
}
