package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A recording to be uploaded and turned into minutes offline: the audio file, the request's id
 * (a device's recordings go by device id and file id instead), its length and size, the checksum
 * the upload is checked against, and the minutes options. The realtime service makes one for each
 * finished recording; the offline task store keeps them.
 */
public final class OfflineRequest2 {
    public final String audioPath;
    public final String requestId;
    public final String deviceId;
    public final long fid;
    public final long durationMs;
    public final long expectedSizeBytes;
    public final String expectedChecksum;
    public final OfflineMinutesOptions options;
    /** The same values under the names the upload gateway reads. */
    public final String filePath;
    public final String deviceCode;
    public final long sizeBytes;

    public OfflineRequest2(String audioPath, String requestId, String deviceId, long fid, long durationMs,
            long expectedSizeBytes, String expectedChecksum, OfflineMinutesOptions options) {
        this.audioPath = audioPath;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.fid = fid;
        this.durationMs = durationMs;
        this.expectedSizeBytes = expectedSizeBytes;
        this.expectedChecksum = expectedChecksum;
        this.options = options;
        this.filePath = audioPath;
        this.deviceCode = deviceId;
        this.sizeBytes = expectedSizeBytes;
    }

    /** Kotlin default-argument constructor: mask bit 0x40 leaves the checksum empty. */
    public OfflineRequest2(String audioPath, String requestId, String deviceId, long fid, long durationMs,
            long expectedSizeBytes, String expectedChecksum, OfflineMinutesOptions options, int mask,
            DefaultConstructorMarker marker) {
        this(audioPath, requestId, deviceId, fid, durationMs, expectedSizeBytes,
                (mask & 0x40) != 0 ? "" : expectedChecksum, options);
    }
}
