/*
 * Joins two TimestampPredicates into one whose test defers to TimestampPredicates.matchesBoth, and
 * combine is a factory for it.
 */
package unnamed;

/** Combined predicate. */
public final class CombinedPredicate implements TimestampPredicate {
    public final TimestampPredicate predicate;
    public final TimestampPredicate predicate2;

    public CombinedPredicate(TimestampPredicate predicate, TimestampPredicate predicate2) {
        this.predicate = predicate;
        this.predicate2 = predicate2;
    }

  @Override public boolean test(long timestamp) {
    // Whatever matchesBoth returns is the result.
    return TimestampPredicates.matchesBoth(predicate, predicate2, timestamp);
  }

  public static TimestampPredicate combine(TimestampPredicate predicate, TimestampPredicate predicate2) {
    return new CombinedPredicate(predicate, predicate2);
  }
}
