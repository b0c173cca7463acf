package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An audio memo recorded on the recorder: the audio file fetched from it, its duration and start
 * time, and the recorder's id ("" when none). It has no text; the server transcribes it.
 */
public final class RemoteCreateRequest extends CreateRequest {
    public final String audioPath;
    public final long durationMs;
    public final long createdAtMs;
    public final String deviceId;

    public RemoteCreateRequest(String audioPath, long durationMs, long createdAtMs, String deviceId) {
        this.audioPath = audioPath;
        this.durationMs = durationMs;
        this.createdAtMs = createdAtMs;
        this.deviceId = deviceId;
    }

    /** Kotlin's default-arguments form: bit 8 leaves the recorder's id empty. */
    public RemoteCreateRequest(String audioPath, long durationMs, long createdAtMs, String deviceId, int mask,
            DefaultConstructorMarker marker) {
        this(audioPath, durationMs, createdAtMs, (mask & 8) != 0 ? "" : deviceId);
    }

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public String getAudioPath() {
        return this.audioPath;
    }

    @Override
    public long getDurationMs() {
        return this.durationMs;
    }

    @Override
    public long getCreatedAtMs() {
        return this.createdAtMs;
    }
}
