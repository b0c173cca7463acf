/*
 * Temporarily tightens another Timeout. attachDelegate saves the delegate's own timeout and
 * deadline and applies the stricter of those and this object's values, and applyTimeout puts the
 * saved values back. attachDelegate must run before applyTimeout, which uses the saved delegate.
 */
package unnamed;

import okio.Timeout;

import java.util.concurrent.TimeUnit;

public final class DeadlineTimeout extends Timeout {
    public Timeout delegate;
    public boolean hasDeadline;
    public long deadlineNanos;
    public long timeoutNanos;

    public DeadlineTimeout() {
    }

    public void applyTimeout() {
        this.delegate.timeout(this.timeoutNanos, TimeUnit.NANOSECONDS);
        if (this.hasDeadline) {
            this.delegate.deadlineNanoTime(this.deadlineNanos);
        } else {
            this.delegate.clearDeadline();
        }
    }

    public void attachDelegate(Timeout delegate) {
        this.delegate = delegate;
        this.hasDeadline = delegate.hasDeadline();
        // -1 is stored when the delegate has no deadline; applyTimeout then clears the deadline
        // instead of using this value.
        this.deadlineNanos = this.hasDeadline ? delegate.deadlineNanoTime() : -1L;
        this.timeoutNanos = delegate.timeoutNanos();
        delegate.timeout(Timeout.Companion.minTimeout(this.timeoutNanos, timeoutNanos()), TimeUnit.NANOSECONDS);
        // With both deadlines the earlier one wins; with only this object's deadline, it is used;
        // with only the delegate's, it is left as it is.
        if (this.hasDeadline && hasDeadline()) {
            delegate.deadlineNanoTime(Math.min(deadlineNanoTime(), this.deadlineNanos));
        } else if (hasDeadline()) {

            delegate.deadlineNanoTime(deadlineNanoTime());
        }
    }

    /**
     * The int argument is not used.
     */
    public DeadlineTimeout(int i) {
    }
}
