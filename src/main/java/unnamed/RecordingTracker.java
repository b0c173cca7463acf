package unnamed;

/**
 * The recorder recording that the home's ongoing-recording banner leaves out (a device and the file
 * it records); reset once the recorder no longer records. Nothing compiled marks one yet.
 */
public final class RecordingTracker {
    public static final RecordingTracker INSTANCE = new RecordingTracker();

    private volatile String deviceId;
    private volatile long fid;

    private RecordingTracker() {
    }

    public void reset() {
        this.deviceId = null;
        this.fid = 0L;
    }

    public boolean matches(String deviceId, long fid) {
        String marked = this.deviceId;
        return marked != null && marked.equals(deviceId) && this.fid == fid;
    }
}
