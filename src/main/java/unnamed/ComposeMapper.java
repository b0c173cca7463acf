package unnamed;

/**
 * Compositions of two int mappers.
 */
public final class ComposeMapper {
    private ComposeMapper() {
    }

    /** first, then second: second(first(value)). */
    public static int apply(IntMapper first, IntMapper second, int value) {
        return second.map(first.map(value));
    }

    /** first composed with second: first(second(value)). */
    public static int applyComposed(IntMapper first, IntMapper second, int value) {
        return first.map(second.map(value));
    }
}
