/*
 * Chooses between a recognition mode and a translation mode for a session.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum RecognitionMode {
    AsrMode,
    TranslateMode;

    @NotNull
    public static final Companion Companion = new Companion();

    public static RecognitionMode[] allModes() {
        return new RecognitionMode[]{AsrMode, TranslateMode};
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Falls back to AsrMode when the session, its recording config or its audioMode is null,
         * or when the mode is OFF; any other audio mode gives TranslateMode.
         */
        public final @NotNull RecognitionMode resolveMode(@Nullable RealtimeMinutesSession conferenceSession) {
            AudioMode audioMode = null;
            RecordingConfig recordingConfig = conferenceSession != null ? conferenceSession.getRecordingConfig() : null;
            if (recordingConfig != null) {
                audioMode = recordingConfig.audioMode;
            }
            return (audioMode == null || conferenceSession.getRecordingConfig().audioMode == AudioMode.OFF) ? RecognitionMode.AsrMode : RecognitionMode.TranslateMode;
        }
    }
}
