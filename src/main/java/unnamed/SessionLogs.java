package unnamed;

/** Ends a device log line with the session's serial number and writes it under the tag. */
public final class SessionLogs {
    private SessionLogs() {
    }

    public static void log(DingerSession session, StringBuilder builder, String tag) {
        DingerLogger.logError(tag, builder.append(session.getSerialNumber()).toString());
    }

    public static void appendSnAndLog(DingerSession session, StringBuilder builder, String tag) {
        log(session, builder, tag);
    }
}
