/*
 * Estimates how fast a value grows over time and predicts it for a later time. Each update
 * measures the slope since the previous sample, clamps it between 0 and 1 / rate, and blends it
 * into the running slope with weight 0.2. predict extrapolates linearly from the last sample.
 */
package unnamed;

import com.google.common.base.Preconditions;

import android.util.Range;
import androidx.annotation.FloatRange;

public class RateSmoother {
    public static final float SMOOTHING_WEIGHT = 0.2f;

    public Range<Double> slopeRange;

    public double slope;

    public long lastTime;

    public long lastValue;

    public RateSmoother(@FloatRange(from = 0.0, fromInclusive = false) float rate) {
        Preconditions.checkArgument(rate > 0.0f);
        Range<Double> range = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d / ((double) rate)));
        this.slopeRange = range;
        this.slope = range.getUpper().doubleValue();
        // -9223372036854775807 marks that no sample exists yet; update rejects it as input, and
        // predict returns it until the first update.
        this.lastTime = -9223372036854775807L;
        this.lastValue = -9223372036854775807L;
    }

    public final double computeSlope(long time, long value) {
        if (lastTime != -9223372036854775807L && lastValue != -9223372036854775807L && time != this.lastTime) {
            return ((double) (value - lastValue)) / (time - lastTime);
        }
        // With no previous sample, or with two samples at the same time, the upper bound is used
        // instead of dividing by zero.
        return this.slopeRange.getUpper().doubleValue();
    }

    public final void smoothSlope(double sample) {
        this.slope = (this.slope * 0.800000011920929d) + (0.20000000298023224d * sample);
    }

    public void reset() {
        this.slope = this.slopeRange.getUpper().doubleValue();
        this.lastTime = -9223372036854775807L;
        this.lastValue = -9223372036854775807L;
    }

    public void setRange(@FloatRange(from = 0.0, fromInclusive = false) float rate) {
        Preconditions.checkArgument(rate > 0.0f);
        this.slopeRange = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d / ((double) rate)));
        reset();
    }

    public long predict(long time) {
        if (lastTime == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return (long) (lastValue + ((time - this.lastTime) * this.slope));
    }

    public void update(long time, long value) {
        Preconditions.checkArgument(time != -9223372036854775807L);
        Preconditions.checkArgument(value != -9223372036854775807L);
        // Example: rate 2 gives the range 0 to 0.5 and a slope of 0.5. After update(0, 0),
        // update(10, 3) yields a sample of 0.3, so the slope becomes 0.5 * 0.8 + 0.3 * 0.2 = 0.46.
        // predict(20) then gives 3 + 10 * 0.46 = 7.6, truncated to 7.
        smoothSlope(this.slopeRange.clamp(Double.valueOf(computeSlope(time, value))).doubleValue());
        this.lastTime = time;
        this.lastValue = value;
    }
}
