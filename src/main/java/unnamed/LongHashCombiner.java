package unnamed;

/**
 * Hash step of the generated data-class hashCode for a long: (hash + Long.hashCode(value)) * multiplier.
 */
public final class LongHashCombiner {
    private LongHashCombiner() {
    }

    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
