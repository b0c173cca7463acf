package unnamed;

/** DingerAudioPlayer's arithmetic: playback rates it takes, seek targets as a fraction of the file, AudioTrack buffer sizes. */
public final class RateUtils {
    private RateUtils() {
    }

    /** A rate AudioTrack can play at: finite and above zero. */
    public static boolean isValidRate(float rate) {
        return !Float.isNaN(rate) && !Float.isInfinite(rate) && rate > 0f;
    }

    /** The fraction of a file of durationMs at which seconds lies, within 0..1 (0 for an empty file). */
    public static float computeSeekFraction(long durationMs, float seconds) {
        if (durationMs <= 0L) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, seconds * 1000f / durationMs));
    }

    /** The buffer size rounded up to whole frames of frameSize bytes. */
    public static int alignBufferSize(int size, int frameSize) {
        if (frameSize <= 1) {
            return size;
        }
        return (size + frameSize - 1) / frameSize * frameSize;
    }
}
