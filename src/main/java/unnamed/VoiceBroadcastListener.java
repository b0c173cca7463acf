package unnamed;

/** Told whether a realtime minutes session's voice broadcast (the spoken translation) is on. */
public interface VoiceBroadcastListener {
    void onBroadcast(RealtimeMinutesSession session, boolean on);
}
