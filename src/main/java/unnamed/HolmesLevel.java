package unnamed;

/**
 * Holmes log levels; value is the number the native tracer takes.
 */
public enum HolmesLevel {
    HolmesLevelDebug(0),
    HolmesLevelInfo(1),
    HolmesLevelWarning(2),
    HolmesLevelError(3),
    HolmesLevelFatal(4);

    public final int value;

    HolmesLevel(int value) {
        this.value = value;
    }
}
