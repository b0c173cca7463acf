package unnamed;

/** What the foreground recording notification covers: the phone's microphone, a connected recorder, or both. */
public enum MinutesRecordSink {
    MICROPHONE,
    CONNECTED_DEVICE,
    MICROPHONE_AND_CONNECTED_DEVICE
}
