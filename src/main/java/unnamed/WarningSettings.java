package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * The live recording screen's voice broadcast state: the recording's config (its translation mode),
 * whether broadcast is blocked, and the last broadcast error (MinutesRealtimeKt.canPlayAudio).
 */
public final class WarningSettings {
    @Nullable
    public final RecordingConfig recordingConfig;
    public final boolean blocked;
    @Nullable
    public final ServiceError error;

    public WarningSettings(@Nullable RecordingConfig recordingConfig, boolean blocked, @Nullable ServiceError error) {
        this.recordingConfig = recordingConfig;
        this.blocked = blocked;
        this.error = error;
    }
}
