/*
 * Sums absolute deltas while running and latches once the sum reaches threshold; start begins a
 * run and reset clears everything.
 */
package unnamed;

public final class ThresholdTimer {
    public long accumulated;
    public final int threshold;
    public boolean running = false;
    public boolean reached = false;

    public ThresholdTimer(int threshold) {
        this.threshold = threshold;
    }

    public final boolean isStopped() {
        return !this.running;
    }

    public final boolean isTriggered() {
        return this.running && this.reached;
    }

    public final boolean accumulate(int deltaX) {
        if (this.running && !this.reached) {
            long previous = this.accumulated;
            // Widening to long before abs keeps Integer.MIN_VALUE positive; e.g. with threshold
            // 10, deltas -6 then 5 give 6, then 11, so the second call returns true.
            long total = previous + Math.abs((long) deltaX);
            this.accumulated = total;
            if (total >= this.threshold) {
                this.reached = true;
            }
        }
        return isTriggered();
    }

    public final void reset() {
        this.running = false;
        this.accumulated = 0L;
        this.reached = false;
    }

    public final void start() {
        // A repeated start keeps the running total.
        if (this.running) {
            return;
        }
        this.running = true;
        this.accumulated = 0L;
    }
}
