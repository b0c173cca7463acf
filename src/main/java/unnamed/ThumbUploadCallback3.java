/*
 * Handles the thumbnail stage of a thumbnail-then-main-file upload. A successful result that
 * carries a media id starts the main file upload through the same UploadManager, with a
 * MainUploadCallback3 that reads this object's start time, sizes and listener. A missing id or a
 * thumbnail failure goes straight to the caller's listener.
 */
package unnamed;

import android.text.TextUtils;

public class ThumbUploadCallback3 implements CancelListener {
    public final String mainPath;
    public final TaskRecord mainTask;
    public final long startTime;
    public final long totalSize;
    public final CancelListener listener;
    public final long thumbSize;

    public ThumbUploadCallback3(UploadManager upMgr, String mainUri, TaskRecord mainUploadRecord, long mStartTime, long totalSize, CancelListener listener, long thumbSize) {
        this.uploadManager = upMgr;
        this.mainPath = mainUri;
        this.mainTask = mainUploadRecord;
        this.startTime = mStartTime;
        this.totalSize = totalSize;
        this.listener = listener;
        this.thumbSize = thumbSize;
    }

    public final UploadManager uploadManager;

    @Override
    public void onSuccess(UploadResult3 uploadResult) {
        // Needs a non-empty media id or auth media id. A result without either is reported as UNKNOWN_ERROR.
        if (uploadResult != null && (!TextUtils.isEmpty(uploadResult.getAuthMediaId()) || !TextUtils.isEmpty(uploadResult.getMediaId()))) {
            String ossKey = uploadResult.getMediaId();
            // The media id takes precedence; the auth media id is used only when it is empty.
            if (TextUtils.isEmpty(ossKey)) {
                ossKey = uploadResult.getAuthMediaId();
            }
            LwpLogger.logInfoFormat("[gaea-upload] upload main %s", this.mainPath);
            // The thumbnail's key becomes the main file's key name. The upload is non-streaming,
            // so a main request marked streaming is only prepared here.
            uploadManager.uploadFileInternal(mainTask, ossKey, false, new MainUploadCallback3(this));
            return;
        }
        onFailure(UploadErrors.UNKNOWN_ERROR);
    }

    @Override
    public void onFailure(UploadErrors.UploadError error) {
        LwpLogger.logError("[gaea-upload] upload thumb fail: " + (error != null ? error.toString() : "0"));
        if (listener != null) {
            listener.onFailure(error);
        }

    }

    @Override
    public void onProgress(long uploaded, long total, TaskRecord task) {
        if (listener != null) {
            listener.onProgress(totalSize, total, task);
        }
    }
}
