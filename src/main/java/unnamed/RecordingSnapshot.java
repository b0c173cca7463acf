package unnamed;

import androidx.annotation.Nullable;

/**
 * What the foreground recording coordinator decides on, taken under its lock: the live recording
 * session, the observed recorder session and that recorder's last recording status.
 */
public final class RecordingSnapshot {
    @Nullable
    public final RealtimeMinutesSession session;
    @Nullable
    public final DingerSession dingerSession;
    @Nullable
    public final DingerRecordingStatus status;

    public RecordingSnapshot(@Nullable RealtimeMinutesSession session, @Nullable DingerSession dingerSession,
            @Nullable DingerRecordingStatus status) {
        this.session = session;
        this.dingerSession = dingerSession;
        this.status = status;
    }
}
