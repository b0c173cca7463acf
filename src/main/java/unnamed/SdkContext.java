package unnamed;

/**
 * The conference SDK's process-wide context (written from MoziConfSession's calls): the
 * SDK levels at which a large room raises the file-descriptor limit (empty unless set), whether
 * the SDK's log also goes to the media engine's log, and the session that logs now.
 */
public class SdkContext {
    public static final class Holder {
        public static final SdkContext INSTANCE = new SdkContext();

        public static SdkContext get() {
            return INSTANCE;
        }
    }

    /** An inclusive range of SDK levels. */
    public static final class Range {
        public final int min;
        public final int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    public Range fdLimitRange = new Range(1, 0);

    public Range getFdLimitRange() {
        return fdLimitRange;
    }

    public void register(ConferenceClient session) {
        AppLogger.currentSession = session;
    }

    public boolean isLogEnabled() {
        return AppLogger.debugEnabled;
    }
}
