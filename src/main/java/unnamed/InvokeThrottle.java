package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Lets a call through only when intervalMs have passed since the last one it let through. */
public final class InvokeThrottle {
    public static final long DEFAULT_INTERVAL_MS = 500L;

    private final long intervalMs;
    private long lastMs = Long.MIN_VALUE;

    public InvokeThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Kotlin's default-arguments form: bit 1 of mask takes the default interval. */
    public InvokeThrottle(long intervalMs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DEFAULT_INTERVAL_MS : intervalMs);
    }

    public synchronized boolean tryAcquire(long nowMs) {
        if (lastMs != Long.MIN_VALUE && nowMs - lastMs < intervalMs) {
            return false;
        }
        lastMs = nowMs;
        return true;
    }
}
