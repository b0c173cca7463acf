package unnamed;

/** Appends the last value to a log line and writes it under the tag. */
public final class BuilderLogs {
    private BuilderLogs() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        DingerLogger.logError(tag, builder.append(value).toString());
    }
}
