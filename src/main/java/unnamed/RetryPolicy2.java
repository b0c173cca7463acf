/*
 * Immutable retry settings, made of a retry count and an interval in seconds, created directly or
 * through Builder. Builder starts from 6 retries and 600 seconds until a setter overrides them.
 */
package unnamed;

@ApiMarkers.Exposed
public class RetryPolicy2 {
    public static final int DEFAULT_RETRY_COUNT = 6;
    public static final long DEFAULT_INTERVAL_SECONDS = 600L;

    public final long intervalSeconds;
    public final int retryCount;

    public RetryPolicy2(long intervalSeconds, int retryCount) {
        this.intervalSeconds = intervalSeconds;
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getIntervalSeconds() {
        return intervalSeconds;
    }

    public static final class Builder {
        public long intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        public int retryCount = DEFAULT_RETRY_COUNT;

        /**
         * Copies the current builder values, so later setter calls leave policies already built
         * unchanged; each setter returns the same Builder for chaining.
         */
        public RetryPolicy2 build() {
            return new RetryPolicy2(intervalSeconds, retryCount);
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder intervalSeconds(long intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
            return this;
        }
    }
}
