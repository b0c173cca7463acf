package unnamed;

/**
 * Combinations of timestamp predicates.
 */
public final class TimestampPredicates {
    private TimestampPredicates() {
    }

    /** True when both predicates hold for the timestamp (the second is not asked when the first fails). */
    public static boolean matchesBoth(TimestampPredicate first, TimestampPredicate second, long timestamp) {
        return first.test(timestamp) && second.test(timestamp);
    }
}
