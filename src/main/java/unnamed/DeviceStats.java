package unnamed;

public class DeviceStats {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 3;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;

    public int level;
    public int encodedTotal;
    public int encodedHits;
    public int width;
    public int sampleTotal;
    public int sampleHits;
    public int endOffset;
    public boolean active;
    public boolean paused;
    public int droppedCount;
    public int retryCount;
    public boolean muted;
    public boolean hidden;
    public int bitrateTotal;
    public RecordOptions primaryBuffer;
    public RecordOptions secondaryBuffer;
    public RecordOptions tertiaryBuffer;
    public int pendingCount;
    public int completedCount;
    public long[] timestamps;

    public DeviceStats() {
        // timestamps always starts with four zeroed slots.
        this.timestamps = new long[4];
    }

    public int getBitrateKbps() {
        int total = this.sampleTotal;
        // Returns sampleHits per thousand samples, for example 3 of 4 gives 750. A total of zero
        // or below gives 0 instead of dividing.
        return total <= 0 ? 0 : (this.sampleHits * 1000) / total;
    }

    public int getEncodedHitRatePerMille() {
        int total = this.encodedTotal;
        // Hits per thousand, for example 1 of 8 gives 125. A total of zero or below gives 0.
        return total <= 0 ? 0 : (this.encodedHits * 1000) / total;
    }
}
