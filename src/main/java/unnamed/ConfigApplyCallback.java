/*
 * Finishes a recording-config change for a Dinger4GBoundRealtimeMinutesSession once the request
 * succeeds. It stores a copy of the config that carries the new list, updates the session's audio
 * mode and reapplies the config, then reports to the ActionCallback3. An error goes straight to
 * that callback and leaves the session untouched.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ConfigApplyCallback implements ResultCallback20<Unit> {
    public final RecordingConfig config;
    public final Dinger4GBoundRealtimeMinutesSession session;
    public final List<String> list;
    public final ActionCallback3 callback;

    public ConfigApplyCallback(RecordingConfig config, List<String> list, Dinger4GBoundRealtimeMinutesSession session, ActionCallback3 actionCallback) {
        this.config = config;
        this.list = list;
        this.session = session;
        this.callback = actionCallback;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(@NotNull Unit value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Built from the config captured at construction, not from whatever the session holds now.
        RecordingConfig updatedConfig = RecordingConfig.copy$default(this.config, null, null, this.list, 3, null);
        Dinger4GBoundRealtimeMinutesSession.access$setRecordingConfig(this.session, updatedConfig);
        // An OFF config leaves session.audioMode at its previous value.
        if (updatedConfig.audioMode != AudioMode.OFF) {
            this.session.audioMode = updatedConfig.audioMode;
        }
        if (updatedConfig.audioMode == AudioMode.OFF) {
            Dinger4GBoundRealtimeMinutesSession.applyRecordingConfig$default(this.session, false, updatedConfig, Dinger4GBoundRealtimeMinutesSession.access$getConfigSource(), false, 8, null);
        } else if (this.session.recording) {
            this.session.applyRecordingConfig(true, updatedConfig, Dinger4GBoundRealtimeMinutesSession.access$getConfigSource(), true);
        }
        this.callback.onSuccess();
    }
}
