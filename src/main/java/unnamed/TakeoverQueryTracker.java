package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The one takeover check that is current (TakeOverService): each begin replaces the one before,
 * and a late result of a replaced, cancelled or completed attempt finds it no longer current and
 * is dropped.
 */
public final class TakeoverQueryTracker {
    /** One check of one bound recorder, started by a trigger. */
    public static final class QueryAttempt {
        public final String deviceId;
        public final SwitchMode trigger;

        public QueryAttempt(String deviceId, SwitchMode trigger) {
            this.deviceId = deviceId;
            this.trigger = trigger;
        }
    }

    private QueryAttempt current;

    public synchronized QueryAttempt begin(String deviceId, SwitchMode trigger) {
        current = new QueryAttempt(deviceId, trigger);
        return current;
    }

    public synchronized boolean isCurrent(QueryAttempt attempt) {
        return attempt != null && attempt == current;
    }

    /** Ends the attempt; true when it was still current. The reason is only for the caller's log. */
    public synchronized boolean complete(QueryAttempt attempt, String reason) {
        if (attempt != null && attempt == current) {
            current = null;
            return true;
        }
        return false;
    }

    public static boolean complete$default(TakeoverQueryTracker tracker, QueryAttempt attempt, String reason, int mask, Object marker) {
        return tracker.complete(attempt, (mask & 2) != 0 ? null : reason);
    }

    /** Cancels the current attempt when it is for this device; true when one was cancelled. */
    public synchronized boolean cancel(String deviceId) {
        if (current != null && DeviceIdentityMatcher.matches(current.deviceId, deviceId)) {
            current = null;
            return true;
        }
        return false;
    }

    public synchronized void cancelAll() {
        current = null;
    }

    /** Runs the action while the attempt is current (it stays current); false when it was not. */
    public boolean runIfCurrent(QueryAttempt attempt, Function0<?> action) {
        if (!isCurrent(attempt)) {
            return false;
        }
        action.invoke();
        return true;
    }

    /** Completes the attempt and runs the action when it was current; false when it was not. */
    public boolean deliverIfCurrent(QueryAttempt attempt, Function0<?> action) {
        if (!complete(attempt, "delivered")) {
            return false;
        }
        action.invoke();
        return true;
    }
}
