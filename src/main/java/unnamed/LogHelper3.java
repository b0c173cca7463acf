package unnamed;

/** Appends a number to a device log line and writes it at the error level under the tag. */
public final class LogHelper3 {
    private LogHelper3() {
    }

    public static void logIndexed(StringBuilder builder, int value, String tag) {
        DingerLogger.logError(tag, builder.append(value).toString());
    }
}
