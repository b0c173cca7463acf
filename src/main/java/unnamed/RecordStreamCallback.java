package unnamed;

/** Takes the recorder's realtime audio packets (cmd 279): the bytes, their length and their format. */
public interface RecordStreamCallback {
    void onRecordStream3(byte[] data, int length, AudioFormat2 format);
}
