/*
 * Second stage of a thumb-plus-main upload. Forwards the main file's results to the caller's
 * listener held by the ThumbUploadCallback2, measures time from the start of the whole operation,
 * and shifts progress past the bytes already counted for the thumb.
 */
package unnamed;

import android.os.SystemClock;

public class MainUploadCallback2 implements CancelListener {
    public final ThumbUploadCallback2 thumbCallback;

    public MainUploadCallback2(ThumbUploadCallback2 thumbCallback) {
        this.thumbCallback = thumbCallback;
    }

    @Override
    public void onSuccess(UploadResult3 response) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        Logger9.logInfoFormat("[uploadNg-huge] success size %d, elapse %d", thumbCallback.totalSize, elapsedRealtime);
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(UploadErrors.UploadError error) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - thumbCallback.startTime;
        // A null error is logged as "0" and still forwarded as null.
        Logger9.logError("[uploadNg-huge] upload main fail " + (error != null ? error.toString() : "0") + ", elapse " + elapsedRealtime);
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onFailure(error);
        }
    }

    @Override
    public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
        // Offsets by the thumb size so progress keeps rising across stages: a 20 KB thumb plus 100
        // KB of main gives 120 KB out of totalSize.
        long progress = thumbCallback.thumbSize + transferredSize;
        if (thumbCallback.listener != null) {
            thumbCallback.listener.onProgress(thumbCallback.totalSize, progress, record);
        }
    }
}
