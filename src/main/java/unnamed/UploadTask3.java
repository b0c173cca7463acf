/*
 * Runs one upload and fans its outcome out to the registered callbacks. execute records the start
 * time and network type, gives the shared listener to the cancel hook, and starts an upload from
 * UploadFactory that reports back to the same listener. That listener logs trace lines and calls
 * every non-null callback. It reports statistics timed from the execute call. Progress is
 * forwarded only when the whole percentage rises. When enabled is set, a success with status 3 is
 * turned into a forbidden failure.
 */
package unnamed;

import android.os.SystemClock;

public class UploadTask3 extends UploadTaskBase2 {

    public long startTime;

    /**
     * Network type captured at execute, or -1 before; the failure statistics send it alongside the
     * network type current at that moment.
     */
    public int uploadCode;
    public final CancelListener cancelListener;

    public UploadTask3(TaskRecord taskRecord) {
        super(taskRecord);
        this.startTime = 0L;
        this.uploadCode = -1;
        this.cancelListener = new CancelListener() {
            // Starts at 0 and is never reset, so a 0% update is never forwarded, and a second run
            // of the same task only reports percentages above the first run's highest.
            public volatile int lastPercent = 0;

            @Override
            public void onSuccess(UploadResult3 result) {
                if (UploadTask3.this.enabled) {
                    int forceCode = result.getStatus();
                    // Status 3 goes through onFailure with code 400030 and returns early, so the
                    // success callbacks and the success statistic are skipped.
                    if (forceCode == 3) {
                        TraceUploader.logTrace("[TAG] UploadService", "data STATUS_FORBID", "base");
                        onFailure(new UploadForbiddenError(400030, UploadForbiddenError.defaultMessage()));
                        return;
                    }
                }
                String remoteFileId = result.getMediaId();
                String key = result.getAuthMediaId();
                TraceUploader.logTrace("[TAG] UploadService", "[Upload] upload data succ " + remoteFileId + " authMedia:" + key, "base");
                UploadResult uploadResult = new UploadResult();
                uploadResult.mediaId = remoteFileId;
                uploadResult.authMediaId = key;
                uploadResult.extraInfo = result.getExtraInfo();
                uploadResult.status = result.getStatus();
                for (ResultCallback22<UploadResult> callback : UploadTask3.this.callbacks) {
                    if (callback != null) {
                        callback.onSuccess(uploadResult);
                    }
                }
                UploadTask3 uploadService = UploadTask3.this;
                // Success is reported with code 200 and the time elapsed since execute set
                // startTime.
                uploadService.reportStatistic(3, true, SystemClock.elapsedRealtime() - uploadService.startTime, 200, result.getExtraInfo());
            }

            @Override
            public void onFailure(UploadErrors.UploadError error) {
                // A null error falls back to UNKNOWN_ERROR's code and message.
                int code = error == null ? UploadErrors.UNKNOWN_ERROR.getCode() : error.getCode();
                String message = error == null ? UploadErrors.UNKNOWN_ERROR.getMessage() : error.getMessage();
                TraceUploader.logTrace("[TAG] UploadService", "[Upload] upload data fail " + code + " " + message, "base");
                for (ResultCallback22<UploadResult> callback : UploadTask3.this.callbacks) {
                    if (callback != null) {
                        callback.onFailure(code, message);
                    }
                }
                UploadTask3 uploadService = UploadTask3.this;
                // getNetworkType is called again here, so the statistic carries both the network
                // at start and the network at failure.
                uploadService.reportStatisticWithIds(3, false, SystemClock.elapsedRealtime() - uploadService.startTime, code, null, uploadService.uploadCode, uploadService.getNetworkType());
            }

            @Override
            public void onProgress(long total, long progress, TaskRecord record) {
                int percent;
                // The total > 0 test avoids dividing by zero. Example: total 200 and progress 51
                // give 25%, forwarded only if above the last percent sent.
                if (total > 0 && (percent = (int) ((100 * progress) / total)) > this.lastPercent) {
                    this.lastPercent = percent;
                    for (ResultCallback22<UploadResult> callback : UploadTask3.this.callbacks) {
                        if (callback != null) {
                            callback.onProgress(total, progress, this.lastPercent);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void execute() {
        // The start time is recorded before the upload is created, so the reported durations cover
        // the whole upload.
        this.startTime = SystemClock.elapsedRealtime();
        this.uploadCode = getNetworkType();
        if (this.listener != null) {
            // The listener is attached before the upload exists, and setTarget follows once the
            // upload is created.
            this.listener.setListener(this.cancelListener);
        }
        // With no uploadInfo, nothing is uploaded and no callback ever fires.
        if (this.uploadInfo != null) {
            // Logging is turned off on uploadInfo before it is handed to UploadFactory.
            this.uploadInfo.setLogEnabled(false);
            FileUploader2 fileUpload = UploadFactory.createUpload(this.uploadInfo, this.cancelListener);
            if (this.listener != null) {
                this.listener.setTarget(fileUpload);
            }
        }
    }
}
