package unnamed;

public final class AccumulatorMerger implements java.util.function.BinaryOperator {
    public static final AccumulatorMerger INSTANCE = new AccumulatorMerger();
    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    /**
     * Returns left itself, not a new object; both arguments must be StringJoiners.
     */
    @Override
    public Object apply(Object left, Object right) {
        ((java.util.StringJoiner) left).merge((java.util.StringJoiner) right);
        return left;
    }
}
