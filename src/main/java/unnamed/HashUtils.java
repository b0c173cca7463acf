package unnamed;

/**
 * One step of a data class's hashCode: (hash of the value + the running result) * the multiplier;
 * a null value hashes to 0.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + result) * multiplier;
    }

    public static int combine(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    public static int combine(long value, int result, int multiplier) {
        return (Long.hashCode(value) + result) * multiplier;
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    /** Spreads the bits of a hash code for open-addressed tables (Murmur3's mixing constants). */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
