package unnamed;

/** Appends the reported state to a log line and writes it under the tag. */
public final class StateLogHelper {
    private StateLogHelper() {
    }

    public static void appendStateAndLog(StringBuilder builder, Object state, String tag) {
        DingerLogger.logError(tag, builder.append(state).toString());
    }
}
