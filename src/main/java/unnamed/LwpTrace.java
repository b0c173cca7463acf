package unnamed;

/**
 * One long-link request's trace: an id that its log lines and reports carry, and the hop (0 for
 * the first send, one more for each resend on a new link).
 */
public final class LwpTrace {
    public final String traceId;
    public int hop;

    public LwpTrace(String traceId) {
        this.traceId = traceId;
    }

    /** The request goes out again: its next hop. */
    public LwpTrace next() {
        hop++;
        LwpLogger.logInfoFormat("[trace] %s hop %d", traceId, hop);
        return this;
    }

    /** Marks a step (such as a retry) in the long link's trace log. */
    public static void mark(String step) {
        LwpLogger.logInfoMessage("[trace] " + step);
    }

    @Override
    public String toString() {
        return traceId + "." + hop;
    }
}
