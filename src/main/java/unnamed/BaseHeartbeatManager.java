package unnamed;

import android.content.Context;

/**
 * Keeps the background heartbeat interval: a base interval for the first heartbeats and a
 * maximum one that grows by a step after each success at it and shrinks back after a failure.
 * Subclasses sample whether the device dozes and when the keep-alive starts and stops.
 */
public abstract class BaseHeartbeatManager implements HeartbeatDelegate {

    public static class IntervalConfig {
        public int baseInterval;
        public int maxInterval;
        public int step;
        public int ceiling;

        public IntervalConfig(int baseInterval, int maxInterval, int step, int ceiling) {
            this.baseInterval = baseInterval;
            this.maxInterval = maxInterval;
            this.step = step;
            this.ceiling = ceiling;
        }
    }

    public final Context context;
    public IntervalConfig intervalConfig;
    /** {previous, next} maximum interval of the last change; null until one happens. */
    public int[] intervalPair;

    public BaseHeartbeatManager(Context context) {
        this.context = context;
        this.intervalConfig = new IntervalConfig(HeartbeatDefaults.BASE_INTERVAL,
                HeartbeatDefaults.MAX_INTERVAL, HeartbeatDefaults.STEP, HeartbeatDefaults.CEILING);
    }

    public boolean isDozing() {
        return false;
    }

    /**
     * A dozing device defers alarms to its maintenance windows, so a short interval buys nothing
     * there: the maximum interval is used instead.
     */
    public int adjustInterval(int interval) {
        IntervalConfig config = intervalConfig;
        if (config != null && isDozing()) {
            return Math.max(interval, config.maxInterval);
        }
        return interval;
    }

    /** One more success at the maximum interval: try a step longer, up to the ceiling. */
    public void promoteInterval() {
        IntervalConfig config = intervalConfig;
        int next = Math.min(config.maxInterval + config.step, config.ceiling);
        changeMaxInterval(config, next);
    }

    /** A failure at the maximum interval: a step back, never below the base interval. */
    public void fallbackInterval() {
        IntervalConfig config = intervalConfig;
        int next = Math.max(config.maxInterval - config.step, config.baseInterval);
        changeMaxInterval(config, next);
    }

    private void changeMaxInterval(IntervalConfig config, int next) {
        if (next == config.maxInterval) {
            return;
        }
        LwpLogger.logInfoFormat("[heartbeat] max interval %d -> %d", config.maxInterval, next);
        intervalPair = new int[] {config.maxInterval, next};
        config.maxInterval = next;
    }

    @Override
    public int[] getIntervalPair() {
        return intervalPair;
    }

    @Override
    public void markHeartbeatStart() {
    }

    @Override
    public void recordDozeSample() {
    }

    /** The keep-alive stopped. */
    @Override
    public void onActivate() {
    }

    /** The keep-alive starts again: the last change is old news. */
    @Override
    public void onDeactivate() {
        intervalPair = null;
    }
}
