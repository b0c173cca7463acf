package unnamed;

/**
 * The failure PlaybackStuckDetector reports (media3's, newer than the served 1.8.0): which of its
 * four monitors fired (1 media item, 2 playback position, 3 end of media, 4 buffering/suppressed)
 * and after how many milliseconds.
 */
public final class StuckPlayerException extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public StuckPlayerException(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
