package unnamed;

/** The time under a touch on the waveform: its share of the width times the duration. */
public final class WaveformSeekMath {
    private WaveformSeekMath() {
    }

    /** Outside the view the time stops at 0 or the duration; before layout (no width) it is 0. */
    public static long toTimeMs(float x, int width, long durationMs) {
        if (width <= 0 || durationMs <= 0) {
            return 0L;
        }
        float ratio = Math.max(0f, Math.min(1f, x / width));
        return (long) (ratio * durationMs);
    }
}
