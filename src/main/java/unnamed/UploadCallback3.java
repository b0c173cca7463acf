package unnamed;

/**
 * Progress and outcome of a file upload: the resource URL, or an error code and message.
 */
public interface UploadCallback3 {
    void onProgress(int progress);

    void onSuccess(String resourceUrl);

    void onError(String code, String message);
}
