package unnamed;

/**
 * The desugared stream library's operation flags, in its two-bits-a-flag layout: a
 * flag's "set" bit is 1 and its "clear" bit 2 at twice the flag's position (ORDERED is at 2,
 * SHORT_CIRCUIT at 12).
 */
public final class StreamOpFlags {
    public static final int NOT_ORDERED = 0b10 << 4;
    public static final int IS_SHORT_CIRCUIT = 0b01 << 24;

    private StreamOpFlags() {
    }
}
