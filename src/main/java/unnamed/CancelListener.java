package unnamed;

/**
 * What one upload call (FileUploader2, UploadManager) reports to its task: the result, the error
 * (a cancel through CancelHandle is UPLOAD_CANCELLED) and the bytes sent so far of the record.
 */
public interface CancelListener {
    void onSuccess(UploadResult3 result);

    void onFailure(UploadErrors.UploadError error);

    void onProgress(long total, long sent, TaskRecord record);
}
