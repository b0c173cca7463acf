/*
 * Finishes the second stage of a thumbnail-then-main-file upload. It logs the time since the
 * thumbnail upload began and forwards every result to the listener held by the
 * ThumbUploadCallback3 it wraps.
 */
package unnamed;

import android.os.SystemClock;

public class MainUploadCallback3 implements CancelListener {
    public final ThumbUploadCallback3 thumbCallback;

    public MainUploadCallback3(ThumbUploadCallback3 callback) {
        this.thumbCallback = callback;
    }

    @Override
    public void onSuccess(UploadResult3 uploadResult) {
        final long elapsed = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        LwpLogger.logInfoFormat("[gaea-upload] success size %d, elapse %d", new Object[]{thumbCallback.totalSize, elapsed});
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onSuccess(uploadResult);
        }
    }

    @Override
    public void onFailure(UploadErrors.UploadError error) {
        final long elapsed = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        LwpLogger.logError("[gaea-upload] upload main fail " + (error != null ? error.toString() : "0") + ", elapse " + elapsed);
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onFailure(error);
        }
    }

    @Override
    public void onProgress(long uploaded, long total, TaskRecord task) {
        // Adds the thumbnail size to the main file's total, then forwards the fixed combined
        // totalSize first and that sum second. For example, thumbSize 100 and total 900 report
        // (totalSize, 1000).
        final long newTotal = thumbCallback.thumbSize + total;
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onProgress(thumbCallback.totalSize, newTotal, task);
        }
    }
}
