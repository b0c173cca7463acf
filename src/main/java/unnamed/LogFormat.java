package unnamed;

/**
 * One info line of the conference SDK made of a text and the value it names, under a tag (part
 * rtc; the callers' ConcatLog.info and LogConcat.log are this).
 */
public final class LogFormat {
    private LogFormat() {
    }

    public static void log(String text, Object value, String tag) {
        AppLogger.info(tag, text + value);
    }
}
