/*
 * First stage of the thumbnail-first upload started by FileUploader.uploadWithThumb. It holds the
 * main file's path and config, the shared start time, the combined and thumbnail sizes, and the
 * caller's callback; MainUploadCallback reads these when the main file uploads.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Handles the thumbnail upload; on success the main file is uploaded under the key the thumbnail result returned.
 */
public class ThumbUploadCallback implements UploadCallback5 {
    public final String mainPath;
    public final RequestConfig mainConfig;
    public final long startTime;
    public final long totalSize;
    public final UploadCallback5 callback;
    public final long thumbSize;

    public ThumbUploadCallback(String mainPath, RequestConfig mainConfig, long startTime, long totalSize, UploadCallback5 callback, long thumbSize) {
        this.mainPath = mainPath;
        this.mainConfig = mainConfig;
        this.startTime = startTime;
        this.totalSize = totalSize;
        this.callback = callback;
        this.thumbSize = thumbSize;
    }

    @Override
    public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
        if (this.callback != null) {
            // Thumbnail progress is reported against the combined total, e.g. 10000 of 1020000.
            this.callback.onProgress(this.totalSize, uploadedBytes, config);
        }
    }

    @Override
    public void onSuccess(UploadResult2 response) {
        // The result must carry a media id or an auth media id; otherwise the caller gets a single
        // RESULT_EMPTY failure through onFailure.
        if (response == null || (TextUtils.isEmpty(response.getAuthMediaId()) && TextUtils.isEmpty(response.getMediaId()))) {
            onFailure(ErrorCode4.RESULT_EMPTY);
        } else {
            String mediaId = response.getMediaId();
            // mediaId is preferred; the auth id is used only when mediaId is empty.
            String finalMediaId = TextUtils.isEmpty(mediaId) ? response.getAuthMediaId() : mediaId;
            LwpLogger.logInfoFormat("[uploadNg-huge] upload main %s", this.mainPath);
            // The returned uploader is dropped, so the main upload can't be canceled through it. A
            // validation failure reaches MainUploadCallback.onFailure synchronously.
            FileUploader.uploadNamedFile(this.mainConfig, finalMediaId, new MainUploadCallback(this));
        }
    }

    @Override
    public void onFailure(ErrorCode4.UploadException exception) {
        // A null exception is logged as "0" and still passed on to the caller.
        LwpLogger.logError("[uploadNg-huge] upload thumb fail: " + (exception != null ? exception.toString() : "0"));
        if (this.callback != null) {
            this.callback.onFailure(exception);
        }
    }
}
