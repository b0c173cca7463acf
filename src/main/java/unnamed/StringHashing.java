package unnamed;

/**
 * A data class's hashCode step: adds a field's hash to the running hash and multiplies by the
 * factor, ((acc + hash(value)) * factor), a null field hashing to 0.
 */
public final class StringHashing {
    private StringHashing() {
    }

    public static int combine(Object value, int acc, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combine(long value, int acc, int factor) {
        return (acc + Long.hashCode(value)) * factor;
    }

    public static int hashStep(Object value, int acc, int factor) {
        return combine(value, acc, factor);
    }
}
