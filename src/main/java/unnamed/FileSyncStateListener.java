package unnamed;

/** Told each time the recorder file sync state changes. */
public interface FileSyncStateListener {
    void onStateChanged(FileSyncState state);
}
