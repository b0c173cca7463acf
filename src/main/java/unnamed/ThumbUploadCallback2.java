/*
 * First stage of a thumb-plus-main upload, holding the values uploadWithThumb computed. When the
 * thumb succeeds with a media id, it starts the main upload with that id as prefix and passes
 * itself to MainUploadCallback2, so the second stage shares its listener, sizes and start time. A
 * thumb failure ends the whole operation with the listener's onFailure.
 */
package unnamed;

import android.text.TextUtils;

public class ThumbUploadCallback2 implements CancelListener {

    public final long startTime;
    public final String mainPath;
    public final FileUploader2 fileUploader;
    public final CancelListener listener;
    public final long thumbSize;
    /**
     * Thumb size plus main size, reported as the total in both stages.
     */
    public final long totalSize;
    public final TaskRecord mainRecord;

    public ThumbUploadCallback2(FileUploader2 fileUploader, String mainPath, TaskRecord record, long startTime, long totalSize, CancelListener listener, long thumbSize) {
        this.fileUploader = fileUploader;
        this.mainPath = mainPath;
        this.mainRecord = record;
        this.startTime = startTime;
        this.totalSize = totalSize;
        this.listener = listener;
        this.thumbSize = thumbSize;
    }

    @Override
    public void onSuccess(UploadResult3 response) {
        // A null response, or one with neither id, fails with UNKNOWN_ERROR and the main file is
        // never uploaded.
        if (response == null || (TextUtils.isEmpty(response.getAuthMediaId()) && TextUtils.isEmpty(response.getMediaId()))) {
            onFailure(UploadErrors.UNKNOWN_ERROR);
            return;
        }
        // mediaId is preferred; authMediaId is used only when mediaId is empty.
        final String prefix = !TextUtils.isEmpty(response.getMediaId()) ? response.getMediaId() : response.getAuthMediaId();
        Logger9.logInfoFormat("[uploadNg-huge] upload main %s", mainPath);
        fileUploader.uploadFileWithPrefix(mainRecord, prefix, new MainUploadCallback2(this));
    }

    @Override
    public void onFailure(UploadErrors.UploadError error) {
        Logger9.logError("[uploadNg-huge] upload thumb fail: " + (error != null ? error.toString() : "0"));
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    @Override
    public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
        if (listener != null) {
            // Thumb-stage progress is reported against the combined total, so it reaches at most
            // the thumb's share before the main stage adds on.
            listener.onProgress(this.totalSize, transferredSize, record);
        }
    }
}
