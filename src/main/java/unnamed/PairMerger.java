/*
 * A stateless singleton combiner that joins two ArrayFactory.ArrayBuilder values into a single
 * ArrayNodes.ConcatNode.Combined.
 */
package unnamed;

public final class PairMerger implements java.util.function.BinaryOperator {
    public static final PairMerger INSTANCE = new PairMerger();

    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        return new ArrayNodes.ConcatNode.Combined((ArrayFactory) (ArrayFactory.ArrayBuilder) obj, (ArrayFactory) (ArrayFactory.ArrayBuilder) obj2);
    }
}
