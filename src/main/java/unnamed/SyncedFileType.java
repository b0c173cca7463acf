package unnamed;

/** What a file synced from the recorder is: a recording for minutes, or an offline audio memo. */
public enum SyncedFileType {
    MINUTES,
    OFFLINE_AUDIO_MEMO
}
