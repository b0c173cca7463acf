package unnamed;

/**
 * Starts and aborts trace spans.
 */
public final class Tracer {
    private Tracer() {
    }

    public static TraceSpan startSpan(String name, String module) {
        return new TraceSpan(name, module);
    }

    /** Aborts the span; a null span (none was started) is left alone. */
    public static void abortSpan(TraceSpan span) {
        if (span != null) {
            span.abort();
        }
    }
}
