package unnamed;

/**
 * Hears how a MediaUploader upload ended: the media id of the uploaded file, or why it failed.
 */
public interface MediaUploadListener {
    void onFailure(String reason);

    void onSuccess(String mediaId);
}
