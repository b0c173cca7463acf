package unnamed;

/**
 * Outcome of a client-log upload: the log id and object key, or an error.
 */
public interface UploadCallback4 {
    void onSuccess(String logId, String objectKey);

    void onError(String code, String message);

    void onProgress(int progress);
}
