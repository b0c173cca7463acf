package unnamed;

/** Told when files synced from the recorder are on the phone: one file, or a whole batch. */
public interface FileSyncListener {
    void onBatchCompleted(LocalFileEvent event);

    void onFileCompleted(FileSyncCompletedEvent event);
}
