/*
 * Declares a realtime voice broadcast engine: preparing a broadcast (with a flag or a map of
 * string selections), sending audio frames and controlling it with start, pause, resume, stop and
 * cancel. DefaultImpls holds fallback bodies that take the engine as $this. Its isSupported
 * returns false, and its start and prepare fallbacks report the
 * realtime_voice_broadcast_unsupported code to the callback instead of doing any work. Companion
 * repeats the same constant.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface RealtimeEngine {

    @Deprecated
    @NotNull
    String UNSUPPORTED_CODE = "realtime_voice_broadcast_unsupported";
    /**
     * A shared Companion built through the int constructor, which ignores its argument.
     */
    Companion COMPANION = Companion.DEFAULT;

    void prepareBroadcast(boolean enableActive, @NotNull RecordingConfig recordingConfig, @NotNull ActionCallback3 actionCallback3);

    void prepareBroadcastWithSelections(@NotNull RecordingConfig recordingConfig, @NotNull Map<String, String> map, @NotNull ActionCallback3 actionCallback3);

    void cancel();

    boolean sendAudio(@NotNull byte[] bArr, @NotNull RealtimeAudioFormat realtimeAudioFormat);

    void pause();

    void resume();

    void start();

    void stop();

    boolean isSupported();

    void startVoiceBroadcast(@NotNull RecordingConfig recordingConfig, @NotNull ErrorCallback errorCallback);

    final class Companion {
        @NotNull
        public static final String UNSUPPORTED_CODE = "realtime_voice_broadcast_unsupported";
        public static final Companion DEFAULT = new Companion(0);

        public Companion() {
        }

        public Companion(int i) {
        }
    }

    final class DefaultImpls {
        public static boolean isSupported(@NotNull RealtimeEngine $this) {
            return false;
        }

        /**
         * Both arguments are null-checked first, so a null throws before the callback is reached.
         * The code and message go straight to ErrorCallback.onError.
         */
        public static void startVoiceBroadcast(@NotNull RealtimeEngine $this, @NotNull RecordingConfig config, @NotNull ErrorCallback callback) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported");
        }

        /**
         * The askOption flag is not read. The error is wrapped in a ServiceError and sent through
         * ActionCallback3 instead of ErrorCallback.
         */
        public static void prepareBroadcast(@NotNull RealtimeEngine $this, boolean askOption, @NotNull RecordingConfig config, @NotNull ActionCallback3 callback) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onError(new ServiceError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported", null, 4, null));
        }

        /**
         * The selections map is null-checked too, and then the same ServiceError is reported as in
         * prepareBroadcast.
         */
        public static void prepareBroadcastWithSelections(@NotNull RealtimeEngine $this, @NotNull RecordingConfig config, @NotNull Map<String, String> selections, @NotNull ActionCallback3 callback) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(selections, "selections");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onError(new ServiceError("realtime_voice_broadcast_unsupported", "voice broadcast is not supported", null, 4, null));
        }
    }

}
