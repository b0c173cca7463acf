package unnamed;

/**
 * Combinations of double conditions.
 */
public final class DoubleConditions {
    private DoubleConditions() {
    }

    /** True when both conditions hold for the value (the second is not asked when the first fails). */
    public static boolean both(DoubleCondition first, DoubleCondition second, double value) {
        return first.test(value) && second.test(value);
    }
}
