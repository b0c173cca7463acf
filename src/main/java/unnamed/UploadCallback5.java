package unnamed;

/**
 * What a long-link file upload (FileUploader, UploadManager) tells its caller: progress over the
 * whole size, the server's result, or the failure.
 */
public interface UploadCallback5 {
    void onProgress(long totalBytes, long uploadedBytes, RequestConfig config);

    void onSuccess(UploadResult2 response);

    void onFailure(ErrorCode4.UploadException exception);
}
