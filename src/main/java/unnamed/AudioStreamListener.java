package unnamed;

/** Receives the recorder's realtime audio packets (cmd 279) with their sequence number and format. */
public interface AudioStreamListener {
    void onAudioData(byte[] data, int seq, AudioFormat2 format);
}
