package unnamed;

/**
 * One step of a data class's hashCode: (hash of the value + the running result) * the multiplier;
 * a null value hashes to 0.
 */
public final class LongHashUtils {
    private LongHashUtils() {
    }

    public static int combineLongHash(Object value, int result, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + result) * multiplier;
    }

    public static int combineLongHash(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    public static int combineLongHash(long value, int result, int multiplier) {
        return (Long.hashCode(value) + result) * multiplier;
    }

    public static int combineLongHash(boolean value, int result, int multiplier) {
        return (Boolean.hashCode(value) + result) * multiplier;
    }
}
