package unnamed;

/**
 * A condition on a timestamp (a long).
 */
public interface TimestampPredicate {
    boolean test(long timestamp);
}
