package unnamed;

public final class AccumulatorMerger implements java.util.function.BinaryOperator {
    public static final AccumulatorMerger INSTANCE = new AccumulatorMerger();
    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    /**
     * Returns left itself, not a new object; both arguments must be ArrayOps.Accumulator.
     */
    @Override
    public Object apply(Object left, Object right) {
        ArrayOps.merge((ArrayOps.Accumulator) left, (ArrayOps.Accumulator) right);
        return left;
    }
}
