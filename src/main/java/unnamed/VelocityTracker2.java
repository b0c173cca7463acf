/*
 * Estimates a velocity from a ring buffer of the last 20 timestamped values. addSample writes each
 * new sample one slot ahead, so index always points at the newest. computeVelocity walks backwards
 * from the newest sample and keeps the unbroken run that lies within 100 time units of it, with no
 * gap between neighbours over 40. It then returns either a plain two-point slope or a smoothed
 * estimate built over that run, scaled by 1000. Long.MIN_VALUE marks an empty slot, both from the
 * constructor and after reset.
 */
package unnamed;

import java.util.Arrays;

public class VelocityTracker2 {
    public static final int SAMPLE_COUNT = 20;
    public static final int MAX_DELTA = 40;
    public static final int MAX_TIME_SPAN = 100;

    public long[] timestamps = new long[SAMPLE_COUNT];
    public float[] values = new float[SAMPLE_COUNT];
    public int index = 0;

    public VelocityTracker2() {
        // Long.MIN_VALUE marks a slot that has never been written, which stops the backward walk
        // in computeVelocity.
        Arrays.fill(timestamps, Long.MIN_VALUE);
    }

    public void addSample(long timestamp, float value) {
        // Advances before writing, so the first sample lands in slot 1 and slot 0 stays empty
        // until the buffer wraps round.
        index = (index + 1) % SAMPLE_COUNT;
        timestamps[index] = timestamp;
        values[index] = value;
    }

    /**
     * @return the velocity of the recent samples, multiplied by 1000
     */
    public float computeVelocity() {

        // Index 0 with slot 0 still empty can only mean that nothing has been added since
        // construction or reset.
        if (index == 0 && timestamps[0] == Long.MIN_VALUE) {
            return 0f;
        }

        int totalSampleCount = 0;
        long now = timestamps[index];
        int currentSampleIndex = index;
        long lastTimestamp = now;
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            long timestamp = timestamps[currentSampleIndex];
            if (timestamp == Long.MIN_VALUE) {
                break;
            }
            // The gap between this sample and the newer one kept just before it. It is 0 on the
            // first pass, where both are the newest sample.
            float deltaWithlastTimestamp = Math.abs(timestamp - lastTimestamp);
            // For example, with now = 200, samples at 190 and 150 are kept (the gap of 40 is
            // allowed). A sample at 105 stops the walk, since 200-105 = 95 is within the span but
            // its gap of 45 is over 40.
            if ((now - timestamp) > MAX_TIME_SPAN || deltaWithlastTimestamp > MAX_DELTA) {
                break;
            }
            lastTimestamp = timestamp;
            currentSampleIndex = currentSampleIndex == 0 ? SAMPLE_COUNT - 1 : currentSampleIndex - 1;
            totalSampleCount++;
            if (totalSampleCount >= SAMPLE_COUNT) {
                break;
            }
        }

        // With a single usable sample there is no interval to measure, so the velocity is 0.
        if (totalSampleCount < 2) {
            return 0f;
        }

        if (totalSampleCount == 2) {
            int lastIndex = index;
            int prevIndex = index == 0 ? SAMPLE_COUNT - 1 : index - 1;
            float deltaTime = timestamps[lastIndex] - timestamps[prevIndex];
            if (deltaTime == 0) {
                return 0f;
            }
            // For example, values 10 and 14 at times 100 and 104 give (14-10)/4*1000 = 1000.
            return (values[lastIndex] - values[prevIndex]) / deltaTime * 1000;
        }

        // startIndex is the oldest sample in the run and endIndex is one past the newest. For
        // example, index 3 with 5 samples gives start (3-5+21)%20 = 19 and end 4.
        int startIndex = (index - totalSampleCount + SAMPLE_COUNT + 1) % SAMPLE_COUNT;
        int endIndex = (index + SAMPLE_COUNT + 1) % SAMPLE_COUNT;
        float totalVelocity = 0;
        float previousValue = values[startIndex];
        long previousTime = timestamps[startIndex];
        for (int i = (startIndex + 1) % SAMPLE_COUNT; i != endIndex; i = ++i % SAMPLE_COUNT) {
            long currentTime = timestamps[i];
            float currentDeltaTime = currentTime - previousTime;
            // Equal timestamps are skipped to avoid dividing by zero. previousValue and
            // previousTime stay as they were, so the next segment spans from the older sample.
            if (currentDeltaTime == 0) {
                continue;
            }
            float currentValue = values[i];
            float vChange = currentValue - previousValue;
            float acceleration = vChange / currentDeltaTime;
            // totalVelocity holds a signed value of v squared over 2, which signedSqrt turns back
            // into a velocity. Each segment's slope moves it by the slope's size times the slope's
            // difference from the current estimate.
            float vDelta = acceleration - signedSqrt(totalVelocity);
            totalVelocity += Math.abs(acceleration) * vDelta;
            if (i == (startIndex + 1) % SAMPLE_COUNT) {
                // Halving after the first segment makes the first slope's own estimate exact: a
                // slope of 3 gives 9 here, then 4.5, and signedSqrt(4.5) = 3.
                totalVelocity *= 0.5f;
            }
            previousValue = currentValue;
            previousTime = currentTime;
        }
        return signedSqrt(totalVelocity) * 1000;
    }

    public final float signedSqrt(float totalVelocity) {
        float signum = Math.signum(totalVelocity);
        // Returns sqrt(2|x|) with the sign of x. For example, signedSqrt(-8) = -4 and
        // signedSqrt(0) = 0.
        return (float) (Math.sqrt(Math.abs(totalVelocity) * 2) * signum);
    }

    public void reset() {
        // Returns the tracker to the state it had after construction, so the empty check in
        // computeVelocity holds again.
        index = 0;
        Arrays.fill(timestamps, Long.MIN_VALUE);
        Arrays.fill(values, 0);
    }
}
