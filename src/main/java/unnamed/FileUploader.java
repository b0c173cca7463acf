/*
 * Starts file uploads through the shared UploadManager3 and returns a handle that can cancel them.
 * The static entry points validate the path, build and prepare an UploadRequest, wrap the caller's
 * callback, queue the request and return a FileUploader around it, or return null after a
 * synchronous failure callback. Each wrapper forwards events only while the request is not
 * canceled, reports timing and size to UploadStats under one trace id, and releases the request
 * after the caller's callback. The deprecated listener methods adapt UploadListener onto the same
 * callback path, and uploadWithThumb chains a thumbnail upload before the main file.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public class FileUploader {
    /**
     * Older listener shape. Byte counts are cast to int, so sizes above Integer.MAX_VALUE wrap,
     * and success gets headers built from the result by UploadTools2.
     */
    public interface UploadListener {
        void onSuccess(Map<String, String> headers);

        void onProgress(RequestConfig config, int total, int current);

        void onFailure(RequestConfig config, ErrorCode4.UploadException exception);
    }

    /**
     * The request this handle controls; cancel, isCanceled and both commit paths act on it.
     */
    public UploadRequest task;

    public FileUploader(UploadRequest task) {
        this.task = task;
    }

    /**
     * Always goes through the named-file path with the given key; it makes none of the marked,
     * legacy-auth or log-upload checks that upload does.
     */
    public static FileUploader createUpload(RequestConfig mediaUrl, String customKey, UploadCallback5 callback) {
        return FileUploader.uploadNamedFile(mediaUrl, customKey, callback);
    }

    public static UploadRequest getTask(FileUploader uploader) {
        return uploader.task;
    }

    @Deprecated
    public void ignoreLegacyFlag(boolean ignore) {
    }

    /**
     * Adapts the listener and commits through the stream path. On failure the listener gets a new
     * empty RequestConfig, not the task's config.
     */
    @Deprecated
    public void commitWithListener(UploadListener listener) {
        // A canceled task is only logged; the listener never hears anything.
        if (task.isCanceled()) {
            LwpLogger.logInfoMessage("[upload] upload is already canceled %s" + task.getFilePath());
            return;
        }
        commitStreaming(new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
                if (listener != null) {
                    listener.onProgress(config, (int) totalBytes, (int) uploadedBytes);
                }
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                if (listener != null) {
                    listener.onSuccess(UploadTools2.toUploadHeaders(response));
                }
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                if (listener != null) {
                    listener.onFailure(new RequestConfig(), exception);
                }
            }
        });
    }

    /**
     * Same cancel guard as commitWithListener: a canceled task gets a log line and no callback.
     */
    public void commit(UploadCallback5 callback) {
        if (task.isCanceled()) {
            LwpLogger.logInfoMessage("[upload] upload is already canceled %s" + task.getFilePath());
            return;
        }
        commitStreaming(callback);
    }

    /**
     * Installs a stream callback on the task, then hands the task to the manager's stream path.
     * Because the method is synchronized, it can't run at the same time as cancel on this
     * uploader.
     */
    public final synchronized void commitStreaming(final UploadCallback5 callback) {
        // Taken before the manager call, so elapse also counts the time spent waiting in the
        // queue.
        final long startTime = SystemClock.elapsedRealtime();
        LwpLogger.logInfoFormat("[upload] %s, commitStreaming %s", this.task.getTaskName(), this.task.getFilePath());
        // One trace id is shared by the success and failure reports of this commit.
        final String jobTag = UploadStats.newTraceId();
        UploadManager3 manager = UploadManager3.getInstance();
        this.task.setStreamCallback(new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
                // Once the task is canceled, progress is dropped silently.
                if (!FileUploader.this.task.isCanceled()) {
                    // Exceptions thrown by the caller's progress handler are caught and logged
                    // here, unlike those thrown from onSuccess and onFailure.
                    try {
                        if (callback != null) {
                            callback.onProgress(totalBytes, uploadedBytes, config);
                        }
                    } catch (Exception e) {
                        LwpLogger.logErrorThrowable("[upload] stream onProcess err, file " + FileUploader.this.task.getFilePath(), e);
                    }
                }
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                // The size comes from the stream, not from a file on disk.
                long fsize = FileUploader.this.task.getStreamSize();
                LwpLogger.logInfoFormat("[upload] %s, commit stream success, file %s, size %d, elapse %d", FileUploader.this.task.getTaskName(), FileUploader.this.task.getFilePath(), fsize, elapse);
                // When canceled, the result is still logged, but the stats report, the callback
                // and the release are all skipped.
                if (!FileUploader.this.task.isCanceled()) {
                    UploadStats.report(1, FileUploader.this.task.getBizType(), fsize, NetConstants.StatusCode.OK.code, elapse, jobTag);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    // Release runs after the caller's callback, so the callback still sees the
                    // request unreleased.
                    FileUploader.this.task.release();
                }
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                long fsize = FileUploader.this.task.getStreamSize();
                LwpLogger.logError("[upload] commit stream failed, file " + FileUploader.this.task.getFilePath() + ", size " + fsize + ", elapse " + elapse + " " + exception.toString() + "," + exception.getDetail());
                if (!FileUploader.this.task.isCanceled()) {
                    UploadStats.report(1, FileUploader.this.task.getBizType(), fsize, exception.getCode(), elapse, jobTag);
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                    FileUploader.this.task.release();
                }
            }
        });
        // This must follow setStreamCallback, or the manager could fire events before the wrapper
        // is in place.
        manager.commitStream(this.task);
    }

    /**
     * Routes by config. A marked or legacy-auth config takes the named-file path with no custom
     * key; any other config goes direct, with the config's logged flag used as the log-upload
     * switch.
     */
    public static synchronized FileUploader upload(RequestConfig config, UploadCallback5 callback) {
        if (config.isMarked() || config.isLegacyAuth()) {
            return uploadNamedFile(config, null, callback);
        }
        return uploadDirect(config.isLogged(), config, callback);
    }

    /**
     * Uploads the thumbnail first; ThumbUploadCallback then uploads the main file under the media
     * id the thumbnail returned. A null or unmarked mediaUrl, or a non-null unmarked thumb, fails
     * with PARAMS_EMPTY and returns null. The returned uploader wraps only the thumbnail request.
     */
    public static synchronized FileUploader uploadWithThumb(RequestConfig mediaUrl, RequestConfig thumb, UploadCallback5 callback) {
        if (mediaUrl == null || !mediaUrl.isMarked() || (thumb != null && !thumb.isMarked())) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.PARAMS_EMPTY);
            }
            return null;
        }
        long startTime = SystemClock.elapsedRealtime();
        // Past the check above, a non-null thumb is always marked, so this branch depends only on
        // thumb being present.
        if (thumb != null && thumb.isMarked()) {
            String thumbPath = thumb.getBizName();
            String normalPath = mediaUrl.getBizName();
            // Rejected when either path is empty.
            if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(normalPath)) {
                if (callback != null) {
                    callback.onFailure(ErrorCode4.PARAMS_EMPTY);
                }
                return null;
            }
            // File.length gives 0 for a missing file. Example: a 20000-byte thumbnail and a
            // 1000000-byte main file give a total of 1020000, which is the progress denominator
            // for both stages.
            long thumbSize = new File(thumbPath).length();
            long total = thumbSize + new File(normalPath).length();

            LwpLogger.logInfoFormat("[uploadNg-huge] upload thumb %s", thumbPath);
            return uploadNamedFile(thumb, null, new ThumbUploadCallback(normalPath, mediaUrl, startTime, total, callback, thumbSize));
        } else {
            // Without a thumbnail, the main file goes up alone with the caller's callback
            // unwrapped.
            return uploadNamedFile(mediaUrl, null, callback);
        }
    }

    @Deprecated
    public static synchronized FileUploader uploadWithListenerSimple(boolean isLogUpload, RequestConfig mediaUrl, UploadListener listener) {
        // Passes no custom key and a tag of 0.
        return uploadWithListener(null, 0, isLogUpload, mediaUrl, listener);
    }

    /**
     * tag is not read. Routing matches upload, except that the log-upload flag comes from
     * isLogUpload and customKey is passed on the named path. Failures hand the listener mediaUrl.
     */
    @Deprecated
    public static synchronized FileUploader uploadWithListener(final String customKey, long tag, boolean isLogUpload, final RequestConfig mediaUrl, final UploadListener listener) {
        UploadCallback5 callback = new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig config) {
                if (listener != null) {
                    listener.onProgress(config, (int) totalBytes, (int) uploadedBytes);
                }
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                if (listener != null) {
                    listener.onSuccess(UploadTools2.toUploadHeaders(response));
                }
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                if (listener != null) {
                    listener.onFailure(mediaUrl, exception);
                }
            }
        };
        if (mediaUrl.isMarked() || mediaUrl.isLegacyAuth()) {
            return uploadNamedFile(mediaUrl, customKey, callback);
        }
        return uploadDirect(isLogUpload, mediaUrl, callback);
    }

    public static FileUploader uploadFile(RequestConfig config, UploadCallback5 callback) {
        // The named-file path with no custom key, whatever the config's flags are.
        return uploadNamedFile(config, null, callback);
    }

    /**
     * Checks run in this order: missing config or empty path gives PARAMS_EMPTY, no file gives
     * FILE_NOT_FOUND, and a zero-length file that isn't logged gives FILE_EMPTY. Each calls
     * onFailure before returning null, so callers get both a callback and a null result.
     */
    public static FileUploader uploadNamedFile(final RequestConfig config, final String customKey, final UploadCallback5 callback) {
        final long startTime = SystemClock.elapsedRealtime();
        if (config == null || TextUtils.isEmpty(config.getBizName())) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.PARAMS_EMPTY);
            }
            LwpLogger.logError("[uploadNg] Upload file params empty");
            return null;
        }
        final File file = new File(config.getBizName());
        if (!file.exists()) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.FILE_NOT_FOUND);
            }
            LwpLogger.logError("[uploadNg] Upload file not exist: " + config.getBizName());
            return null;
        }
        // Empty files are accepted only when the config is logged.
        if (!config.isLogged() && file.length() <= 0) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.FILE_EMPTY);
            }
            LwpLogger.logError("[uploadNg] Upload file size is zero");
            return null;
        }
        // One trace id ties together the stats report for this upload, whether it succeeds or
        // fails.
        final String jobTag = UploadStats.newTraceId();
        final String localPath = config.getBizName();
        UploadManager3 manager = UploadManager3.getInstance();

        final UploadRequest request = new UploadRequest(localPath);
        // A null or empty key leaves the request's own key in place.
        if (!TextUtils.isEmpty(customKey)) {
            request.customKey = customKey;
        }
        request.setConfig(config);
        // Uses two parallel streams only when slicing is on and the file exceeds 512000 bytes.
        // Example: a 600 KB sliced file gets 2, a 400 KB one gets 1. Both fields are read here,
        // before prepare runs.
        request.setConcurrency(request.sliceEnabled && request.fileSize > 500 * 1024 ? 2 : 1);
        request.prepare();
        // The callback is set before addTask, so the manager has it from the first event.
        request.setCallback(new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig progressConfig) {
                if (!request.isCanceled()) {
                    try {
                        if (callback != null) {
                            callback.onProgress(totalBytes, uploadedBytes, progressConfig);
                        }
                    } catch (Exception e) {
                        LwpLogger.logErrorThrowable("[uploadNg] onProcess err, file " + request.getFilePath(), e);
                    }
                }
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                // The size is read again at completion rather than reused from validation.
                long fsize = file.length();
                LwpLogger.logInfoFormat("[uploadNg] %s success, file %s %s, size %d, elapse %d", request.getTaskName(), request.getFileType(), file.getName(), fsize, elapse);
                // A canceled request skips the stats report, the callback and the release, as on
                // the stream path.
                if (!request.isCanceled()) {
                    UploadStats.report(1, request.getBizType(), fsize, NetConstants.StatusCode.OK.code, elapse, jobTag);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    request.release();
                }
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                long fsize = file.length();
                LwpLogger.logError("[uploadNg] failed, file " + request.getFileType() + " " + file
                        .getName() + " size " + fsize + ", elapse " + elapse + " " + exception.toString() + "," + exception.getDetail());
                if (!request.isCanceled()) {
                    UploadStats.report(1, request.getBizType(), fsize, exception.getCode(), elapse, jobTag);
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                    request.release();
                }
            }
        });
        manager.addTask(request);

        LwpLogger.logInfoFormat("[uploadNg] uploadFile %s", localPath);
        return new FileUploader(request);
    }

    /**
     * Like uploadNamedFile, but with no custom key and concurrency fixed at 1. isLogUpload both
     * permits empty files and turns off stats reports.
     */
    public static FileUploader uploadDirect(final boolean isLogUpload, final RequestConfig config, final UploadCallback5 callback) {

        final long startTime = SystemClock.elapsedRealtime();
        if (config == null || TextUtils.isEmpty(config.getBizName())) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.PARAMS_EMPTY);
            }
            LwpLogger.logError("[upload] Upload file params empty");
            return null;
        }
        final File file = new File(config.getBizName());
        if (!file.exists()) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.FILE_NOT_FOUND);
            }
            LwpLogger.logError("[upload] Upload file not exist: "+config.getBizName());
            return null;
        }
        if (!isLogUpload && file.length() <= 0) {
            if (callback != null) {
                callback.onFailure(ErrorCode4.FILE_EMPTY);
            }
            LwpLogger.logError("[upload] Upload file size is zero");
            return null;
        }
        final String jobTag = UploadStats.newTraceId();
        final String localPath = config.getBizName();
        UploadManager3 manager = UploadManager3.getInstance();
        final UploadRequest request = new UploadRequest(localPath);
        request.setConfig(config);
        // Marks the request as a log upload for the manager.
        request.logUpload = isLogUpload;
        request.setConcurrency(1);
        request.prepare();
        request.setCallback(new UploadCallback5() {
            @Override
            public void onProgress(long totalBytes, long uploadedBytes, RequestConfig progressConfig) {
                if (!request.isCanceled()) {
                    try {
                        if (callback != null) {
                            callback.onProgress(totalBytes, uploadedBytes, progressConfig);
                        }
                    } catch (Exception e) {
                        LwpLogger.logErrorThrowable("[upload] onProcess err, file " + request.getFilePath(), e);
                    }
                }
            }

            @Override
            public void onSuccess(UploadResult2 response) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                long fsize = file.length();
                LwpLogger.logInfoFormat("[upload] %s success, file %s %s, size %d, elapse %d", request.getTaskName(), request.getFileType(), file.getName(), fsize, elapse);
                if (!request.isCanceled()) {
                    // Log uploads are never reported to UploadStats.
                    if (!isLogUpload) {
                        UploadStats.report(1, request.getBizType(), fsize, NetConstants.StatusCode.OK.code, elapse, jobTag);
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    request.release();
                }
            }

            @Override
            public void onFailure(ErrorCode4.UploadException exception) {
                long elapse = SystemClock.elapsedRealtime() - startTime;
                long fsize = file.length();
                LwpLogger.logError("[upload] failed, file " + request.getFileType() + " " + file
                        .getName() + ", size " + fsize + ", elapse " + elapse + " " + exception.toString() + "," + exception.getDetail());
                if (!request.isCanceled()) {
                    if (!isLogUpload) {
                        UploadStats.report(1, request.getBizType(), fsize, exception.getCode(), elapse, jobTag);
                    }
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                    request.release();
                }
            }
        });
        manager.addTask(request);
        LwpLogger.logInfoFormat("[upload] uploadFile %s", localPath);
        return new FileUploader(request);
    }

    /**
     * Marks the task canceled and removes it from the manager; a second call does nothing. After
     * this the wrappers above skip every callback, stats report and release, so the caller hears
     * nothing more.
     */
    public synchronized void cancel() {
        if (!this.task.isCanceled()) {
            LwpLogger.logInfoFormat("[upload] upload cancel %s", this.task.getFilePath());
            this.task.cancel();
            UploadManager3.getInstance().removeTask(this.task);
        }
    }

    public synchronized boolean isCanceled() {
        return this.task.isCanceled();
    }

    @Deprecated
    public void commitWithListenerTimed(long tag, UploadListener listener) {
        commitWithListener(listener);
    }

}
