/*
 * Uploads files and byte arrays through the helper from LwpManager2, reports outcomes to
 * CancelListener callbacks and records results with UploadStats. Each start or prepare replaces
 * the shared uploadTask, which cancel, isRunning, commit and the asynchronous callbacks all read;
 * the callbacks read it at the moment they run. Streaming file uploads take two calls:
 * uploadFileInternal without its streaming flag only stores the request in pendingUpload, and
 * commit starts it later. uploadWithThumb chains a thumbnail upload and the main file through
 * ThumbUploadCallback3 and MainUploadCallback3.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public class UploadManager extends FileUploader2 {

    /**
     * Null until the first upload or prepare. Nothing here resets it to null, so hasRequest stays
     * true afterwards.
     */
    public UploadTaskBase uploadTask;

    /**
     * Set only by the streaming prepare path and never cleared here, so every commit restarts the
     * same saved request.
     */
    public TaskRecord pendingUpload;

    @Override
    public synchronized void cancel() {
        if (uploadTask != null) {
            String lwpContentId = uploadTask.getTaskName();
            LwpLogger.logInfoFormat("[gaea-upload] upload cancel %s (%s)", new Object[]{uploadTask.getFilePath(), lwpContentId});
            uploadTask.cancel();

            if (!"-1".equals(lwpContentId)) {
                LwpHelper helper = LwpManager2.getHelper();
                helper.cancel(lwpContentId);
            }
        }
    }

    /**
     * The flag is ignored and nothing changes.
     */
    @Override
    public void setLegacyMode(boolean enable) {

    }

    /**
     * The timeout is ignored; the upload follows the commit path.
     */
    @Override
    public void upload(long timeout, UploadListener listener) {
        commitWithListener(listener);
    }

    /**
     * Requires uploadTask to be set, since isCancelled is called on it without a null check. With
     * no pending streaming request this returns silently, and the listener hears nothing.
     */
    @Override
    public void commit(final CancelListener listener) {
        if (uploadTask.isCancelled()) {
            LwpLogger.logInfoMessage("[upload] upload is already canceled %s" + uploadTask.getFilePath());
            return;
        }
        if (pendingUpload != null) {
            startStreamingUpload(pendingUpload, listener);
        }
    }

    @Override
    public void commitWithListener(final UploadListener listener) {
        if (uploadTask.isCancelled()) {
            LwpLogger.logInfoMessage("[upload] upload is already canceled %s" + uploadTask.getFilePath());
            return;
        }
        // Adapts the UploadListener to a CancelListener; a null listener makes every callback a
        // no-op.
        commit(new CancelListener() {
            @Override
            public void onSuccess(UploadResult3 uploadResult) {
                if (listener != null) {
                    listener.onSuccess(UploadTools.buildUploadHeaders(uploadResult));
                }
            }

            @Override
            public void onFailure(UploadErrors.UploadError uploadError) {
                if (listener != null) {
                    // The listener receives a new TaskRecord rather than the request that failed.
                    listener.onFailure(new TaskRecord(), uploadError);
                }
            }

            @Override
            public void onProgress(long total, long current, TaskRecord uploadTask) {
                if (listener != null) {
                    // Forwards the second argument as the listener's middle int and the first as
                    // its last, narrowed from long to int, so sizes above Integer.MAX_VALUE wrap.
                    // For example, 3,000,000,000 becomes -1,294,967,296.
                    listener.onProgress(uploadTask, (int) current, (int) total);
                }
            }
        });
    }

    /**
     * True once an upload has started or been prepared and its task is not cancelled; the check is
     * synchronized with cancel.
     */
    @Override
    public synchronized boolean isRunning() {
        if (uploadTask != null) {
            return !uploadTask.isCancelled();
        }
        return false;
    }

    @Override
    public boolean hasRequest() {
        return uploadTask != null;
    }

    @Override
    public void uploadBytes(final TaskRecord requestConfig, final CancelListener cancelListener) {
        uploadData(requestConfig, cancelListener);
    }

    /**
     * Passes no key name and no streaming flag, so a request already marked streaming is stored
     * for commit rather than uploaded.
     */
    @Override
    public void uploadFile(final TaskRecord requestConfig, final CancelListener cancelListener) {
        uploadFileInternal(requestConfig, null, false, cancelListener);
    }

    @Override
    public void uploadFileAllowEmpty(final boolean streaming, final TaskRecord requestConfig, final CancelListener cancelListener) {
        // Checked before setStreaming so a null request is never touched; uploadFileInternal
        // repeats the same check.
        if (requestConfig == null || TextUtils.isEmpty(requestConfig.getFilePath())) {
            if (cancelListener != null) {
                cancelListener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            LwpLogger.logError("[gaea-upload] Upload file params empty");
            return;
        }
        // Sets the flag on the request itself. True makes uploadFileInternal prepare and wait for
        // commit; false makes it upload now.
        requestConfig.setStreaming(streaming);
        uploadFileInternal(requestConfig, null, false, cancelListener);
    }

    /**
     * Uploads the thumbnail first. ThumbUploadCallback3 then uploads the main file, using the
     * thumbnail's key as its name.
     */
    @Override
    public synchronized void uploadWithThumb(final TaskRecord requestConfig, final TaskRecord thumbRequestConfig, final CancelListener cancelListener) {
        // The main request must be present and valid. A thumbnail request may be null, but if
        // given it must be valid. With no listener, invalid input returns silently.
        if (requestConfig == null || !requestConfig.isValid() || (thumbRequestConfig != null && !thumbRequestConfig.isValid())) {
            if (cancelListener != null) {
                cancelListener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
                return;
            }
            return;
        }
        // Taken before the thumbnail starts, so the elapsed time that MainUploadCallback3 logs
        // covers both uploads.
        final long uploadStart = SystemClock.elapsedRealtime();
        // A null thumbnail request falls back to a single plain upload of the main file.
        if (thumbRequestConfig == null || !thumbRequestConfig.isValid()) {
            uploadFile(requestConfig, cancelListener);
            return;
        }
        String thumbPath = thumbRequestConfig.getFilePath();
        String filePath = requestConfig.getFilePath();
        // Rejects only when both paths are empty; a single empty path is not caught here.
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(filePath)) {
            if (cancelListener != null) {
                cancelListener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
                return;
            }
            return;
        }
        // File.length gives 0 for a missing file. totalSize is the sum of both files, which the
        // progress callbacks report; for example, a 200-byte thumbnail and a 1,800-byte file give
        // 2,000.
        final long thumbSize = new File(thumbPath).length();
        final long totalSize = new File(filePath).length() + thumbSize;
        LwpLogger.logInfoFormat("[gaea-upload] upload thumb %s", thumbPath);
        // Only the thumbnail upload starts here; ThumbUploadCallback3 starts the main file after
        // the thumbnail succeeds.
        uploadFile(thumbRequestConfig, new ThumbUploadCallback3(this, filePath, requestConfig, uploadStart, totalSize, cancelListener, thumbSize));
    }

    /**
     * The true flag skips the prepare step, so a stored streaming request is actually uploaded.
     */
    public final void startStreamingUpload(TaskRecord requestConfig, CancelListener cancelListener) {
        uploadFileInternal(requestConfig, null, true, cancelListener);
    }

    /**
     * Uploads an in-memory byte array. A null request or null data fails with UPLOAD_PARAM_EMPTY,
     * and empty data fails with FILE_SIZE_ZERO unless the request is streaming.
     */
    public final void uploadData(final TaskRecord requestConfig, final CancelListener cancelListener) {
        final long uploadStart = SystemClock.elapsedRealtime();
        if (requestConfig == null || requestConfig.getData() == null) {
            if (cancelListener != null) {
                cancelListener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            LwpLogger.logError("[gaea-upload] Upload data params empty");
        } else if (requestConfig.isStreaming() || requestConfig.getData().length != 0) {
            // The name is the last segment of bizType, so "img/photos/a.png" gives "a.png"; when
            // bizType is empty, the name is derived from the data. It then overwrites bizType,
            // which the stats reports read.
            String path = requestConfig.getBizType();
            String fileName;
            if (TextUtils.isEmpty(path)) {
                fileName = DataFileUtils.fileNameFor(requestConfig.getData());
            } else {
                String[] segments = path.split("/");
                fileName = segments[segments.length - 1];
            }
            requestConfig.setBizType(fileName);
            LwpHelper helper = LwpManager2.getHelper();
            // Without a helper nothing is uploaded, and the listener gets no callback.
            if (helper != null) {
                LwpLogger.logInfoFormat("[gaea-upload] upload data start: %d", requestConfig.getData().length);
                // One trace id per upload, shared by whichever stats report this upload produces.
                final String uploadJobId = UploadStats.newTraceId();
                // Replaces any earlier task before the upload starts. From then on, cancel targets
                // this upload, and callbacks of earlier uploads read this task's state.
                uploadTask = new UploadTaskBase();
                final int dataSize = requestConfig.getData().length;
                String lwpContentId = helper.upload(requestConfig, new UploadCallback5() {
                    @Override
                    public void onSuccess(UploadResult2 uploadResult) {
                        long elapsed = SystemClock.elapsedRealtime() - uploadStart;
                        LwpLogger.logInfoFormat("[gaea-upload] success, data %s, size %d, elapse %d", new Object[]{uploadResult.getMediaId(), dataSize, elapsed});
                        // A cancelled task suppresses both the stats report and the success
                        // callback.
                        if (!uploadTask.isCancelled()) {
                            UploadStats.report(1, requestConfig.getBizType(), dataSize, NetConstants.StatusCode.OK.code, elapsed, uploadJobId);
                            if (cancelListener != null) {
                                cancelListener.onSuccess(UploadResult3.from(uploadResult));
                            }
                        }
                    }

                    @Override
                    public void onProgress(long current, long total, RequestConfig uploadRequest) {
                        if (!uploadTask.isCancelled()) {
                            // Exceptions thrown by the listener are caught and logged, so they do
                            // not propagate back into the helper's progress reporting.
                            try {
                                if (cancelListener != null) {
                                    cancelListener.onProgress(current, total, (TaskRecord) uploadRequest);
                                }
                            } catch (Exception e) {
                                LwpLogger.logErrorThrowable("[gaea-upload] onProcess err ", e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorCode4.UploadException uploadException) {
                        long elapsed = SystemClock.elapsedRealtime() - uploadStart;
                        LwpLogger.logError("[gaea-upload] failed, data size " + dataSize + ", elapse " + elapsed + " " + uploadException.toString() + "," + uploadException.getDetail());
                        // Built from the helper's code and detail, then replaced by
                        // UPLOAD_CANCELLED when the task was cancelled. Unlike success, failure is
                        // always reported to stats and the listener.
                        UploadErrors.UploadError uploadError = new UploadErrors.UploadError(uploadException.getCode(), uploadException.getDetail()) {};
                        if (uploadTask.isCancelled()) {
                            uploadError = UploadErrors.UPLOAD_CANCELLED;
                        }
                        UploadStats.report(1, requestConfig.getBizType(), dataSize, uploadError.getCode(), elapsed, uploadJobId);
                        if (cancelListener != null) {
                            cancelListener.onFailure(uploadError);
                        }
                    }
                });
                LwpLogger.logInfoFormat("[gaea-upload] upload data task (%s)", new Object[]{lwpContentId});
                // The id is stored only after helper.upload returns, so any callback that runs
                // inside that call sees a task without it.
                uploadTask.setUploadId(lwpContentId);
            }
        } else {
            if (cancelListener != null) {
                cancelListener.onFailure(UploadErrors.FILE_SIZE_ZERO);
            }
            LwpLogger.logError("[gaea-upload] Upload data size is zero");
        }
    }

    /**
     * Non-streaming upload whose key name is set to fileName when fileName is non-empty.
     */
    public final void uploadFileWithName(TaskRecord requestConfig, String fileName, CancelListener callback) {
        uploadFileInternal(requestConfig, fileName, false, callback);
    }

    /**
     * Central path for every file upload in this class. Checks run in order: a missing request or
     * path gives UPLOAD_PARAM_EMPTY, a missing file gives FILE_NOT_FOUND, and an empty
     * non-streaming file gives FILE_SIZE_ZERO.
     */
    public final void uploadFileInternal(final TaskRecord requestConfig, String fileName, final boolean streaming, final CancelListener callback) {
        final long uploadStart = SystemClock.elapsedRealtime();

        if (requestConfig == null || TextUtils.isEmpty(requestConfig.getFilePath())) {
            if (callback != null) {
                callback.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            LwpLogger.logError("[gaea-upload] Upload file params empty");
            return;
        }
        final File file = new File(requestConfig.getFilePath());
        if (file.exists()) {
            if (requestConfig.isStreaming() || file.length() > 0) {
                // A streaming request uploads only when the streaming argument is true. With false
                // it is prepared instead: the task and pending request are stored, and no callback
                // fires until commit.
                if (requestConfig.isStreaming()) {
                    if (streaming) {
                        LwpLogger.logInfoFormat("[gaea-upload] Upload streaming file: %s start", requestConfig.getFilePath());
                    } else {
                        LwpLogger.logInfoFormat("[gaea-upload] Upload streaming file: %s prepare", requestConfig.getFilePath());
                        // The task exists before the upload, so cancel, isRunning and commit's
                        // cancelled check all work on the prepared request.
                        uploadTask = new UploadTaskBase(requestConfig.getFilePath());
                        pendingUpload = requestConfig;
                        return;
                    }
                }
                LwpHelper helper = LwpManager2.getHelper();
                // Without a helper the call returns silently, and the callback is never invoked.
                if (helper != null) {
                    LwpLogger.logInfoFormat("[gaea-upload] uploadFile %s start", requestConfig.getFilePath());
                    final String jobId = UploadStats.newTraceId();
                    uploadTask = new UploadTaskBase(requestConfig.getFilePath());
                    // An empty fileName leaves the request's existing key name in place.
                    if (!TextUtils.isEmpty(fileName)) {
                        requestConfig.setKeyName(fileName);
                    }
                    String lwpContentId = helper.upload(requestConfig, new UploadCallback5() {
                        @Override
                        public void onSuccess(final UploadResult2 uploadResult) {
                            long elapsed = SystemClock.elapsedRealtime() - uploadStart;
                            // The length is read when the callback runs, not when the upload
                            // began.
                            long length = file.length();
                            LwpLogger.logInfoFormat("[gaea-upload] success, file %s %s, size %d, elapse %d", new Object[]{uploadResult.getMediaId(), file.getName(), length, elapsed});
                            if (!uploadTask.isCancelled()) {
                                // Stats use the task's display name here, while the data path uses
                                // the request's bizType.
                                UploadStats.report(1, uploadTask.getDisplayName(), length, NetConstants.StatusCode.OK.code, elapsed, jobId);
                                if (callback != null) {
                                    callback.onSuccess(UploadResult3.from(uploadResult));
                                }
                            }
                        }

                        @Override
                        public void onProgress(long current, long total, RequestConfig uploadRequest) {
                            if (!uploadTask.isCancelled()) {
                                try {
                                    if (callback != null) {
                                        callback.onProgress(current, total, (TaskRecord) uploadRequest);
                                    }
                                } catch (Exception e) {
                                    LwpLogger.logErrorThrowable("[gaea-upload] onProcess err, file " + uploadTask.getFilePath(), e);
                                }
                            }
                        }

                        @Override
                        public void onFailure(ErrorCode4.UploadException uploadException) {
                            long elapsed = SystemClock.elapsedRealtime() - uploadStart;
                            long length = file.length();
                            LwpLogger.logError("[gaea-upload] failed, file " + file.getName() + ", size " + length + ", elapse " + elapsed + " " + uploadException.toString() + "," + uploadException.getDetail());
                            UploadErrors.UploadError uploadError = new UploadErrors.UploadError(uploadException.getCode(), uploadException.getDetail()) {};
                            // Same cancel rule as the data path: the helper's error is replaced by
                            // UPLOAD_CANCELLED, and the failure still reaches stats and the
                            // callback.
                            if (uploadTask.isCancelled()) {
                                uploadError = UploadErrors.UPLOAD_CANCELLED;
                            }
                            UploadStats.report(1, uploadTask.getDisplayName(), length, uploadError.getCode(), elapsed, jobId);
                            if (callback != null) {
                                callback.onFailure(uploadError);
                            }
                        }
                    });
                    LwpLogger.logInfoFormat("[gaea-upload] uploadFile task %s (%s)", new Object[]{requestConfig.getFilePath(), lwpContentId});
                    uploadTask.setUploadId(lwpContentId);
                    return;
                }
                return;
            }
            if (callback != null) {
                callback.onFailure(UploadErrors.FILE_SIZE_ZERO);
            }
            LwpLogger.logError("[gaea-upload] Upload file size is zero");
        } else {
            if (callback != null) {
                callback.onFailure(UploadErrors.FILE_NOT_FOUND);
            }
            LwpLogger.logError("[gaea-upload] Upload file not exist: " + requestConfig.getFilePath());
        }
    }

    /**
     * Static accessor that returns the manager's current task, which is null before any upload.
     */
    public static UploadTaskBase getUploadTask(UploadManager manager) {
        return manager.uploadTask;
    }

    public static void uploadFileNamed(UploadManager manager, TaskRecord requestConfig, String fileName, CancelListener callback) {
        manager.uploadFileWithName(requestConfig, fileName, callback);
    }
}
