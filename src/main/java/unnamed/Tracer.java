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

    /** The conference SDK's tracer: its operations' spans (app_create, app_join ...). */
    public static final class Holder {
        public static final Tracer INSTANCE = new Tracer();

        private Holder() {
        }
    }

    /** Starts the span of a conference operation; the owner (a session, or null) is not kept. */
    public TraceSpan start(Object owner, String name) {
        return new TraceSpan(name, "conference");
    }

    public void finish(TraceSpan span) {
        if (span != null) {
            span.finish();
            Analytics.Registry.dispatch(span.module, span.name, true, null);
        }
    }

    /** Ends the span as failed, with the error in the log. */
    public void fail(TraceSpan span, ErrorFactory error) {
        if (span != null) {
            android.util.Log.i("Trace", "conference " + span.name + " failed: " + ErrorFactory.describe(error));
            span.abort();
            Analytics.Registry.dispatch(span.module, span.name, false, ErrorFactory.describe(error));
        }
    }

    /** Ends the span as failed for the given reason. */
    public void fail(TraceSpan span, String reason) {
        if (span != null) {
            android.util.Log.i("Trace", "conference " + span.name + " failed: " + reason);
            span.abort();
            Analytics.Registry.dispatch(span.module, span.name, false, reason);
        }
    }

    /** A one-off event of a trace (its context may be null). */
    public void event(Object context, String name) {
        android.util.Log.i("Trace", "conference event " + name);
    }

    /** An event about an activity (ActivityLifecycleTracker: its pauses and resumes). */
    public static void trace(Object context, String name, android.app.Activity activity) {
        android.util.Log.i("Trace", name + " " + activity.getClass().getSimpleName());
    }

    /** A media engine event the conference reports. */
    public void report(Object event) {
        android.util.Log.i("Trace", "conference report " + event);
    }
}
