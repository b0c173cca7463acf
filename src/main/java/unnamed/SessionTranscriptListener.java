package unnamed;

/** Told each transcript segment of a realtime minutes session, after the session has kept it. */
public interface SessionTranscriptListener {
    void onTranscript(RealtimeMinutesSession session, RealtimeTranscript transcript);
}
