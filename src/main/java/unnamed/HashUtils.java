package unnamed;

/**
 * A data class's hashCode steps: each adds a field's hash to the running hash and multiplies by
 * the factor, ((acc + hash(value)) * factor), a null field hashing to 0. The names are the
 * spellings the callers use for that step.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(Object value, int acc, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combine(long value, int acc, int factor) {
        return (acc + Long.hashCode(value)) * factor;
    }

    public static int mix(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int a(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int accumulate(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int combineHash(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int combineStringHash(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int addLongHash(long value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }
}
