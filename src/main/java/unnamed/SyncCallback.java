package unnamed;

/** Progress of a request to sync files from the recorder: each file, then the batch. */
public interface SyncCallback {
    void onFileSynced(int index, int count, DingerSyncedFile record);

    void onFileFailed(long fid, int index, int count, String code, String msg);

    void onComplete(int successCount, int total);

    void onFailure(String code, String msg);

    /** A file's transfer progress in percent; a callback that shows no progress ignores it. */
    default void onFileProgress(long fid, int index, int count, int progress) {
    }
}
