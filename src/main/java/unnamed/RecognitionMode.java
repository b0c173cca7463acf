/*
 * Chooses between a recognition mode and a translation mode for a session.
 */
package unnamed;

public enum RecognitionMode {
    AsrMode,
    TranslateMode;

    @NonNull2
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
        public final @NonNull2 RecognitionMode resolveMode(@Nullable3 RealtimeMinutesSession conferenceSession) {
            AudioMode audioMode = null;
            RecordingConfig recordingConfig = conferenceSession != null ? conferenceSession.getRecordingConfig() : null;
            if (recordingConfig != null) {
                audioMode = recordingConfig.audioMode;
            }
            return (audioMode == null || conferenceSession.getRecordingConfig().audioMode == AudioMode.OFF) ? RecognitionMode.AsrMode : RecognitionMode.TranslateMode;
        }
    }
}
