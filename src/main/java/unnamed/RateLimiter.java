/*
 * Process-wide table of time-boxed limits keyed by string. recordLimit starts a limit lasting
 * duration ms from now, and isLimited reports whether the key's latest limit is still running. The
 * single instance lives in a nested holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;

import java.util.concurrent.ConcurrentHashMap;

public class RateLimiter {

    public static final String TAG = "BxLimiter";

    public ConcurrentHashMap<String, LimitEntry> limits = new ConcurrentHashMap<>();

    public static final class SingletonHolder {
        public static final RateLimiter instance = new RateLimiter();

        public static RateLimiter getInstance() {
            return instance;
        }
    }

    public RateLimiter() {

    }

    public static RateLimiter getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isLimited(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        LimitEntry limitEntry = limits.get(key);
        // An unknown or empty key is never limited; expired entries stay in the map and simply
        // report false.
        return limitEntry != null && limitEntry.isWithinDuration();
    }

    public void recordLimit(String key, long duration) {
        // Empty keys and non-positive durations are ignored; a new record for a key replaces the
        // old one.
        if (TextUtils.isEmpty(key) || duration <= 0) {
            return;
        }
        limits.put(key, new LimitEntry(System.currentTimeMillis(), duration));
    }

    public static class LimitEntry {

        public long startTimestamp;
        public long duration;

        public LimitEntry(long startTimestamp, long duration) {
            this.startTimestamp = startTimestamp;
            this.duration = duration;
        }

        public boolean isWithinDuration() {
            TraceUtils.trace("baxia", TAG, "[BxLimiter] startTimestamp: " + startTimestamp + "currTimestamp: " + System.currentTimeMillis() + "duration: " + duration);
            // Inclusive bound: with start 1000 and duration 500, a check at 1500 is still limited
            // and one at 1501 is not.
            return System.currentTimeMillis() - startTimestamp <= duration;
        }
    }
}
