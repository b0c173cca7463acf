package unnamed;

/**
 * Hears which realtime session is current (null when none) and which one is recording (set once
 * it runs, null once it ends).
 */
public interface RealtimeMinutesListener {
    void onSessionChanged(RealtimeMinutesSession session);

    void onRecordingChanged(RealtimeMinutesSession session);
}
