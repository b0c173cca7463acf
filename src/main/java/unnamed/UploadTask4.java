/*
 * Runs one file upload and relays its outcome to the task's registered result callbacks. execute
 * builds a listener, attaches it to the inherited cancel handle, then creates the upload call. The
 * listener caches progress records and final ids under fileKey and posts success or failure to
 * callbacks through the CompletionHandler. It also reports timing statistics.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * 上传文件任务.
 */
public class UploadTask4 extends UploadTaskBase2 {

    /**
     * 上传文件的key
     */
    public final String fileKey;

    /**
     * 用于投递结果回调.
     */
    public final CompletionHandler callback;
    /**
     * 当前的上传调用.
     */
    public FileUploader2 uploadCall = null;

    /**
     * fileKey is the key for every cache save and removal, and also for CompletionHandler.post.
     */
    public UploadTask4(String fileKey2, TaskRecord uploadInfo2, CompletionHandler callback2) {
        super(uploadInfo2);
        this.fileKey = fileKey2;
        this.callback = callback2;
    }
    @Override
    public void execute() {
        // Start time for the duration passed to the statistics reports, and the network type at
        // start so a failure report can compare it with the type at failure.
        long startTime = SystemClock.elapsedRealtime();
        int networkType = getNetworkType();
        // Its fields are volatile because upload callbacks may arrive on threads other than the
        // one that ran execute.
        CancelListener listener = new CancelListener() {
            public volatile int lastPercent = 0;
            // Starts at creation, so the first progress record can be cached no sooner than five
            // seconds into the upload.
            public volatile long lastProgressTime = SystemClock.uptimeMillis();
            public volatile TaskRecord lastRecord = null;

            @Override
            public void onSuccess(final UploadResult3 result) {
                // 状态3表示文件被禁止上传
                if (enabled && result.getStatus() == 3) {
                    TraceUploader.logTrace("[TAG] UploadService", "file STATUS_FORBID", "base");
                    // With the enabled flag set, a status of 3 is turned into a failure with code
                    // 400030, and no success is delivered or reported.
                    onFailure(new UploadForbiddenError(400030, UploadForbiddenError.defaultMessage()));
                    return;
                }
                String fileId = result.getMediaId();
                String authId = result.getAuthMediaId();
                JSONObject extra = new JSONObject();
                // Ids and md5 are cached under fileKey only when the security level differs from
                // TEMP_AUTH; JSON or cache errors are swallowed so the success still goes through.
                if (uploadInfo != null && uploadInfo.getSecurityLevel() != UploadParams.AuthType.TEMP_AUTH.value) {
                    try {
                        extra.put("mediaId", fileId);
                        extra.put("authMediaId", authId);
                        extra.put("md5", result.getMd5());
                        UploadCache.UploadCacheHolder.getInstance().saveResult(fileKey, extra.toString());
                    } catch (Exception e) {
                        // 缓存失败时忽略
                    }
                }
                TraceUploader.logTrace("[TAG] UploadService", "[Upload] upload file succ " + extra.toString(), "base");
                UploadCache.UploadCacheHolder.getInstance().remove(fileKey);
                final UploadResult result2 = new UploadResult();
                result2.mediaId = fileId;
                result2.authMediaId = authId;
                result2.md5 = result.getMd5();
                result2.status = result.getStatus();
                if (callback != null) {
                    // Callbacks run in the task posted through the handler, not on the upload
                    // thread, and the list is cleared so each runs once; with no handler, none is
                    // told.
                    callback.post(fileKey, new Runnable() {
                        @Override
                        public void run() {
                            for (ResultCallback22 cb : callbacks) {
                                if (cb != null) {
                                    cb.onSuccess(result2);
                                }
                            }
                            callbacks.clear();
                        }
                    });
                }
                reportStatistic(1, true, SystemClock.elapsedRealtime() - startTime, 200, result.getMd5());
            }

            @Override
            public void onFailure(final UploadErrors.UploadError error) {
                // A null error is reported with UNKNOWN_ERROR's code and detail.
                final int code = error == null ? UploadErrors.UNKNOWN_ERROR.getCode() : error.getCode();
                final String msg = error == null ? UploadErrors.UNKNOWN_ERROR.getDetail() : error.getDetail();
                TraceUploader.logTrace("[TAG] UploadService", "[Upload] upload file fail " + code + " " + msg, "base");
                if (!(uploadInfo == null || uploadInfo.getSecurityLevel() == UploadParams.AuthType.TEMP_AUTH.value)) {
                    TaskRecord recordData = lastRecord;
                    // Errors are compared by identity, so a null error takes the second branch.
                    // Retry, server and unknown errors drop the cache entry; other errors keep the
                    // last progress record if it is valid and has uploaded bytes.
                    if (error == UploadErrors.UPLOAD_RETRY || error == UploadErrors.UPLOAD_SERVER_ERROR || error == UploadErrors.UNKNOWN_ERROR) {
                        UploadCache.UploadCacheHolder.getInstance().remove(fileKey);
                    } else if (isUploadInfoValid(recordData) && recordData.getUploadedSize() > 0) {
                        UploadCache.UploadCacheHolder.getInstance().saveRecord(fileKey, toJsonString(recordData));
                    }
                }
                if (callback != null) {
                    callback.post(fileKey, new Runnable() {
                        @Override
                        public void run() {
                            for (ResultCallback22<UploadResult> callback : callbacks) {
                                if (callback != null) {
                                    callback.onFailure(code, msg);
                                }
                            }
                            callbacks.clear();
                        }
                    });
                }
                long spend = SystemClock.elapsedRealtime() - startTime;
                // Passes the network type at start and at failure, so a change of network during
                // the upload shows in the report.
                reportStatisticWithIds(1, false, spend, code, null, networkType, getNetworkType());
            }

            @Override
            public void onProgress(long total, long transferred, TaskRecord recordData) {
                lastRecord = recordData;
                // Integer percentage; for example total 2,000 and transferred 530 gives 53,000 /
                // 2,000 = 26, and a total of 0 gives 0.
                int percent = total > 0 ? (int) ((100 * transferred) / total) : 0;
                // Only a strictly higher percent continues, so callbacks get at most one call per
                // whole percent and never a repeat.
                if (percent > lastPercent) {
                    lastPercent = percent;
                    long now = SystemClock.uptimeMillis();
                    // 距上次保存超过5s时，保存上传信息至缓存.
                    if (now - lastProgressTime > 5000) {
                        lastProgressTime = now;
                        // Rate-limited to one cache write per five seconds, and skipped for
                        // TEMP_AUTH uploads.
                        if (isUploadInfoValid(recordData) && uploadInfo.getSecurityLevel() != UploadParams.AuthType.TEMP_AUTH.value) {
                            UploadCache.UploadCacheHolder.getInstance().saveRecord(fileKey, toJsonString(recordData));
                        }
                    }
                    // Unlike the final results, progress goes straight to callbacks on the calling
                    // thread, without the CompletionHandler.
                    for (ResultCallback22 callback : callbacks) {
                        if (callback != null) {
                            callback.onProgress(total, transferred, lastPercent);
                        }
                    }
                }
            }
        };
        // The handle receives the listener before the call exists, and receives the call as its
        // target only after it has been created and stored below.
        CancelHandle handle = this.listener;
        if (handle != null) {
            handle.setListener(listener);
        }
        if (uploadInfo != null) {
            uploadInfo.setLogEnabled(false);
        }
        final FileUploader2 call = createUploadCall(uploadInfo, listener);
        uploadCall = call;
        CancelHandle handle2 = this.listener;
        if (handle2 != null) {
            handle2.setTarget(call);
        }
    }

    /**
     * Factory for the upload call; execute passes the uploadInfo field and its listener, and a
     * subclass can override this to build the call another way.
     */
    public FileUploader2 createUploadCall(TaskRecord record, CancelListener listener) {
        return UploadCalls.create(uploadInfo, listener);
    }

    /**
     * Runs a task for a given fileKey; the result delivery in execute depends on it.
     */
    public interface CompletionHandler {
        void post(String fileKey, Runnable task);
    }
}
