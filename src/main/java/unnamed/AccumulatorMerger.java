package unnamed;

public final class AccumulatorMerger implements BinaryOperator2 {
    public static final AccumulatorMerger INSTANCE = new AccumulatorMerger();
    public static BinaryOperator2 getInstance() {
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
