package unnamed;

import android.os.SystemClock;

public class PlaybackWindow {

    public static final long WINDOW_MS = 5000;

    /**
     * Returns the value the visitor last accepted, or null when nothing matched or the filter is
     * null.
     */
    public static RemoteStream2 findFirst(Filter2<RemoteStream2> filter, CallSession callSession) {
        FilterVisitor visitor = new FilterVisitor(filter);
        callSession.forEachStream(visitor);
        return (RemoteStream2) visitor.result;
    }

    /**
     * True only once the client has disconnected, and only when it disconnected strictly after
     * threshold (an elapsedRealtime) and less than 5000 ms past it. With threshold 1000, that means
     * a disconnect above 1000 and below 6000.
     */
    public static boolean isWithinWindow(CallSession callSession, long threshold) {
        if (callSession == null || !callSession.isDisconnected()) {
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - callSession.getDisconnectDuration();
        if (elapsedRealtime <= threshold || elapsedRealtime - threshold >= WINDOW_MS) {
            return false;
        }
        return true;
    }

    public static class FilterVisitor<T> implements Visitor2<T> {
        public T result;
        public Filter2<T> filter;

        public FilterVisitor(Filter2 filter) {
            this.filter = filter;
        }

        @Override
        public boolean visit(T value) {
            if (this.filter != null && this.filter.filter(value)) {
                this.result = value;
                return true;
            }
            return false;
        }
    }
}
