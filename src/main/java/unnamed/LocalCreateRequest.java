package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An audio memo recorded on this phone: its transcript, the audio file, its duration and start
 * time, and the recorder's id ("" when none).
 */
public final class LocalCreateRequest extends CreateRequest {
    public final String content;
    public final String audioPath;
    public final long durationMs;
    public final long createdAtMs;
    public final String deviceId;

    public LocalCreateRequest(String content, String audioPath, long durationMs, long createdAtMs, String deviceId) {
        this.content = content;
        this.audioPath = audioPath;
        this.durationMs = durationMs;
        this.createdAtMs = createdAtMs;
        this.deviceId = deviceId;
    }

    /** Kotlin's default-arguments form: bit 16 leaves the recorder's id empty. */
    public LocalCreateRequest(String content, String audioPath, long durationMs, long createdAtMs, String deviceId, int mask,
            DefaultConstructorMarker marker) {
        this(content, audioPath, durationMs, createdAtMs, (mask & 16) != 0 ? "" : deviceId);
    }

    @Override
    public String getContent() {
        return this.content;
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
