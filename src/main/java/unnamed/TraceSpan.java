package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

/**
 * A timed span of a trace: started when made, then finished or aborted; each end goes to the
 * Android log under "Trace" with the span's duration.
 */
public final class TraceSpan {
    public final String name;
    public final String module;
    public final long startTime = SystemClock.elapsedRealtime();
    /** The conference a span started before it existed turned out to be (its create answer). */
    public volatile String tag;
    /** The result's details (CameraCapture's camera open), logged when the span ends. */
    public volatile Map<String, String> extras;

    public TraceSpan(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Keeps the result's details; the tracer's finish or fail then ends the span with them. */
    public void finish(Map<String, String> extras) {
        this.extras = extras;
    }

    public void finish() {
        Log.i("Trace", module + " " + name + (tag == null ? "" : " " + tag) + " finished in " + (SystemClock.elapsedRealtime() - startTime) + " ms" + (extras == null ? "" : " " + extras));
    }

    public void abort() {
        Log.i("Trace", module + " " + name + " aborted after " + (SystemClock.elapsedRealtime() - startTime) + " ms" + (extras == null ? "" : " " + extras));
    }
}
