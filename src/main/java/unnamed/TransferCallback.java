package unnamed;

/** Progress of a firmware transfer to the recorder (OTA): percent and speed, then success or an error. */
public interface TransferCallback {
    void onProgress(int progress, int speed);

    void onSuccess();

    void onError(String code, String msg);
}
