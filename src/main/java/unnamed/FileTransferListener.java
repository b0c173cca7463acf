package unnamed;

/** Progress of one file's BLE transfer (BleTransfer.start). */
public interface FileTransferListener {
    void onProgress(long fileId, int index, int count, int percent, long speedBytesPerSec);

    void onComplete(int index, int count, DingerSyncedFile file);

    void onError(long fileId, int index, int count, String code, String msg);
}
