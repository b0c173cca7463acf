package unnamed;

/**
 * Hash step of the generated data-class hashCode: (hash + value's hash) * multiplier.
 */
public final class StringHashCombiner {
    private StringHashCombiner() {
    }

    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(String value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }
}
