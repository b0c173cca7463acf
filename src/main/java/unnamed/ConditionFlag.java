/*
 * Boolean gate that threads block on until it is opened: open sets the flag and wakes all waiters,
 * close resets it, and the await and block methods wait while it is shut. Each method holds the
 * object's own monitor, and timed waits measure elapsed time with the injected media3 Clock, which
 * is Clock.DEFAULT unless another one is given.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public class ConditionFlag {
    public final androidx.media3.common.util.Clock clock;
    public boolean open;

    public ConditionFlag() {
        this(androidx.media3.common.util.Clock.DEFAULT);
    }

    public ConditionFlag(androidx.media3.common.util.Clock aClock) {

        clock = aClock;
    }

    /**
     * Returns true only on the shut-to-open transition; opening an already open flag changes
     * nothing and wakes no one.
     */
    public boolean open() {
        synchronized (this) {
            if (open)
                return false;
            open = true;
            notifyAll();
            return true;
        }
    }

    public boolean isOpen() {
        synchronized (this) {
            return open;
        }
    }

    /**
     * Returns whether the flag was open before this call; waiters resume only after the next open.
     */
    public boolean close() {
        synchronized (this) {
            boolean wasOpen = this.open;
            this.open = false;
            return wasOpen;
        }
    }

    public void await() throws InterruptedException {
        synchronized (this) {
            // The loop re-checks the flag after every wake-up, so spurious wake-ups or a close
            // that runs first send the thread back to waiting.
            while (!open) {
                wait();
            }
        }
    }

    public boolean awaitTimeout(long time) throws InterruptedException {
        synchronized (this) {
            // A non-positive timeout only samples the flag without waiting.
            if (time <= 0) {
                return open;
            }
            long now, end = time + (now = clock.elapsedRealtime());
            if (end < now) { /* deadline overflowed, so block without timeout */
                await();
            } else {
                // Each pass waits only for the time remaining; for example, now 1000 and time 500
                // give end 1500, and a wake-up at 1200 while still shut waits 300 more.
                while (!open && now < end) {
                    wait(end - now);
                    now = clock.elapsedRealtime();
                }
            }

            return open;
        }
    }

    public void awaitUninterruptibly() {
        synchronized (this) {
            boolean wasInterrupted = false;
            // Interrupts are absorbed so waiting continues, then re-asserted on the thread once
            // the flag opens so callers can still see them.
            while (!open) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    wasInterrupted = true;
                }
            }

            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean blockUninterruptibly(long msTimeout) {
        synchronized (this) {
            if (msTimeout <= 0) {
                return open;
            }

            long start, duration = msTimeout + (start = clock.elapsedRealtime());
            if (duration < start) { /* deadline overflowed, so block without timeout */
                awaitUninterruptibly();
            } else {
                boolean wasInterrupted = false;
                // Same deadline loop as awaitTimeout, except that interrupts are recorded and
                // re-asserted afterwards instead of thrown.
                while (!open && start < duration) {
                    try {
                        wait(duration - start);
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                    start = clock.elapsedRealtime();
                }
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return open;
        }
    }
}
