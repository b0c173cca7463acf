package unnamed;

/**
 * Compositions of two long mappers.
 */
public final class LongMappers {
    private LongMappers() {
    }

    /** first composed with second: first(second(value)). */
    public static long combine(LongMapper first, LongMapper second, long value) {
        return first.apply(second.apply(value));
    }
}
