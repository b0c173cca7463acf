package unnamed;

/**
 * One live recording with transcription: its id and request, its state (IDLE, CREATING, RUNNING,
 * ENDED), the recording controls, and once it has finished, the local recording it left
 * (getErrorInfo).
 */
public interface RealtimeMinutesSession {
    String getSessionId();

    RealtimeMinutesRequest getRequest();

    /** The recording's languages and translation mode (RecognitionMode reads its audio mode). */
    RecordingConfig getRecordingConfig();

    String getTitle();

    State getState();

    boolean isPaused();

    /** The local recording of a session that finished normally; null otherwise. */
    RealtimeAudioInfo getErrorInfo();

    void pause();

    void resume();

    /** Finishes the recording; the session ends once the backend has closed it. */
    void stop();

    /** Ends the session at once and keeps no recording. */
    void cancel();

    /** Hands PCM from an outside source (a recorder device) to the session; false if not taken. */
    boolean writePcm(byte[] data, RealtimeAudioFormat format);

    void addSessionListener(MinutesSessionListener listener);

    void removeSessionListener(MinutesSessionListener listener);
}
