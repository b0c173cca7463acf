package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * DefaultImpls holds the default behaviour: isSupported is false and every broadcast call reports
 * the unsupported error code.
 */
public interface RealtimeEngine {

    /**
     * This is the same string as Companion.UNSUPPORTED_CODE and the literals in DefaultImpls. All
     * of them must stay equal.
     */
    @Deprecated
    @NonNull2
    String UNSUPPORTED_CODE = "realtime_voice_broadcast_unsupported";
    Companion COMPANION = Companion.DEFAULT;

    void prepareBroadcast(boolean z, @NonNull2 RecordingConfig recordingConfig, @NonNull2 ActionCallback3 actionCallback3);

    void prepareBroadcastWithSelections(@NonNull2 RecordingConfig recordingConfig, @NonNull2 Map<String, String> map, @NonNull2 ActionCallback3 actionCallback3);

    void cancel();

    boolean sendAudio(@NonNull2 byte[] bArr, @NonNull2 RealtimeAudioFormat realtimeAudioFormat);

    void pause();

    void resume();

    void start();

    void stop();

    boolean isSupported();

    void startVoiceBroadcast(@NonNull2 RecordingConfig recordingConfig, @NonNull2 ErrorCallback errorCallback);

    final class Companion {
        @NonNull2
        public static final String UNSUPPORTED_CODE = "realtime_voice_broadcast_unsupported";
        public static final Companion DEFAULT = new Companion(0);

        public Companion() {
        }

        public Companion(int i) {
        }
    }

    /**
     * Static defaults take the engine as $this but never use it.
     */
    final class DefaultImpls {
        public static boolean isSupported(@NonNull2 RealtimeEngine $this) {
            return false;
        }

        public static void startVoiceBroadcast(@NonNull2 RealtimeEngine $this, @NonNull2 RecordingConfig config, @NonNull2 ErrorCallback callback) {
            // A null config or callback throws here, before the callback is invoked.
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Failure is reported through the callback instead of being thrown.
            callback.onError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported");
        }

        public static void prepareBroadcast(@NonNull2 RealtimeEngine $this, boolean askOption, @NonNull2 RecordingConfig config, @NonNull2 ActionCallback3 callback) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The error code matches UNSUPPORTED_CODE, so callers can compare against the
            // constant.
            callback.onError(new ServiceError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported", null, 4, null));
        }

        public static void prepareBroadcastWithSelections(@NonNull2 RealtimeEngine $this, @NonNull2 RecordingConfig config, @NonNull2 Map<String, String> selections, @NonNull2 ActionCallback3 callback) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(selections, "selections");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onError(new ServiceError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported", null, 4, null));
        }
    }

}
