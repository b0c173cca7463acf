/*
 * Second stage of the thumbnail-first upload. It reads the caller's callback, the sizes and the
 * start time back from the ThumbUploadCallback it was built from.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Forwards the main file upload to the original callback, counting the thumbnail size into the progress.
 */
public class MainUploadCallback implements UploadCallback5 {
    public final ThumbUploadCallback thumbCallback;

    public MainUploadCallback(ThumbUploadCallback callback) {
        this.thumbCallback = callback;
    }

    @Override
    public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
        ThumbUploadCallback parent = thumbCallback;
        // The main upload's own totalBytes is ignored. Example: with a 20000-byte thumbnail and
        // 5000 main bytes sent, the caller sees 25000 of the combined total, say 1020000.
        long uploaded = parent.thumbSize + uploadedBytes;
        if (parent.callback != null) {
            parent.callback.onProgress(parent.totalSize, uploaded, config);
        }
    }

    @Override
    public void onSuccess(UploadResult2 response) {
        // Elapse is measured from the thumbnail's start, so it covers both uploads.
        long elapse = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        LwpLogger.logInfoFormat("[uploadNg-huge] success size %d, elapse %d", thumbCallback.totalSize, elapse);
        if (thumbCallback.callback != null) {
            thumbCallback.callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(ErrorCode4.UploadException exception) {
        long elapse = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        // A null exception is logged as "0".
        LwpLogger.logError("[uploadNg-huge] upload main fail " + (exception != null ? exception.toString() : "0") + ", elapse " + elapse);
        if (thumbCallback.callback != null) {
            thumbCallback.callback.onFailure(exception);
        }
    }
}
