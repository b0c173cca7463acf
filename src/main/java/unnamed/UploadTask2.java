/*
 * Sends one file through a call that UploadCalls builds from the task's upload info, and turns the
 * call's events into the task's callbacks. The listener maps a success into an UploadResult for
 * every non-null callback, hands failures on with their code and message, and forwards progress
 * only when the whole percent rises. The cancel handle gets the listener first and then the call
 * as its target. The time since startTime goes into each statistic.
 */
package unnamed;

import android.os.SystemClock;

/**
 * One file sent on its own (UploadServiceImpl.uploadSingleFile): no cached result, no resume
 * record and no other request joining it. Like the data and cached file tasks, a result that the
 * server forbids (status 3) fails with 400030 while the task is enabled.
 */
public class UploadTask2 extends UploadTaskBase2 {
    public long startTime;

    public UploadTask2(TaskRecord taskRecord) {
        super(taskRecord);
    }

    @Override
    public void execute() {
        startTime = SystemClock.elapsedRealtime();
        final int networkType = getNetworkType();
        CancelListener cancelListener = new CancelListener() {
            // Highest percent forwarded so far. Because it starts at 0, a 0% event is never
            // forwarded.
            public volatile int lastPercent = 0;

            @Override
            public void onSuccess(UploadResult3 result) {
                // A forbidden result (status 3) is rerouted into onFailure, so the callbacks see
                // 400030 and the failure statistic is recorded instead of the success one.
                if (enabled && result.getStatus() == 3) {
                    onFailure(new UploadForbiddenError(400030, UploadForbiddenError.defaultMessage()));
                    return;
                }
                UploadResult uploadResult = new UploadResult();
                uploadResult.mediaId = result.getMediaId();
                uploadResult.authMediaId = result.getAuthMediaId();
                uploadResult.md5 = result.getMd5();
                uploadResult.status = result.getStatus();
                for (ResultCallback22<UploadResult> callback : callbacks) {
                    if (callback != null) {
                        callback.onSuccess(uploadResult);
                    }
                }
                reportStatistic(1, true, SystemClock.elapsedRealtime() - startTime, 200, result.getMd5());
            }

            @Override
            public void onFailure(UploadErrors.UploadError error) {
                // A null error falls back to UNKNOWN_ERROR's code and message.
                int code = error == null ? UploadErrors.UNKNOWN_ERROR.getCode() : error.getCode();
                String message = error == null ? UploadErrors.UNKNOWN_ERROR.getMessage() : error.getMessage();
                TraceUploader.logTrace("[TAG] UploadService", "[Upload] upload single file fail " + code + " " + message, "base");
                for (ResultCallback22<UploadResult> callback : callbacks) {
                    if (callback != null) {
                        callback.onFailure(code, message);
                    }
                }
                // The network type is passed as captured at start and as read now.
                reportStatisticWithIds(1, false, SystemClock.elapsedRealtime() - startTime, code, null, networkType, getNetworkType());
            }

            @Override
            public void onProgress(long total, long sent, TaskRecord record) {
                int percent;
                // For example, total 1000 and sent 257 give 25, and a later 259 still gives 25 and
                // is dropped. A total of 0 skips the division.
                if (total > 0 && (percent = (int) ((100 * sent) / total)) > lastPercent) {
                    lastPercent = percent;
                    for (ResultCallback22<UploadResult> callback : callbacks) {
                        if (callback != null) {
                            callback.onProgress(total, sent, percent);
                        }
                    }
                }
            }
        };
        if (listener != null) {
            listener.setListener(cancelListener);
        }
        // Without upload info no call is started here, so no callback fires.
        if (uploadInfo != null) {
            uploadInfo.setLogEnabled(false);
            FileUploader2 call = UploadCalls.create(uploadInfo, cancelListener);
            if (listener != null) {
                listener.setTarget(call);
            }
        }
    }
}
