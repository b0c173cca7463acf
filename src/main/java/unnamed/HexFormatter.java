package unnamed;

/** Formats a byte as two lowercase hex digits. */
public final class HexFormatter {
    public static final HexFormatter INSTANCE = new HexFormatter();

    /**
     * Negative bytes print unsigned, so (byte) -1 gives "ff".
     */
    public final CharSequence format(byte value) {
        return String.format("%02x", value);
    }
}
