package unnamed;

/**
 * Takes a copy of the audio that a realtime session sends (DingerRealtimeMinutesServiceImpl hands a
 * DebugAudioSink outside production; DingerRealtimeMinutesSession writes each recorder packet to it).
 */
public interface AudioSink2 {
    void write(byte[] data, RealtimeAudioFormat format);
}
