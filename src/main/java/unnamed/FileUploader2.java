/*
 * Drives uploads and hands the work to the UploadManager2 singleton. commit and commitStreaming
 * attach a listener to the held request and stream it. uploadFileWithPrefix and
 * uploadFileAllowEmpty check a TaskRecord's file, build a fresh UploadTask from it, attach a
 * listener and submit it; the first such task becomes request when none is held. uploadBytes
 * writes in-memory data to a cache file and reuses those file paths, and uploadWithThumb chains a
 * thumb upload and a main upload through ThumbUploadCallback2. Each listener wrapper drops events
 * once its task is cancelled, and on a final result it reports stats under one trace id before
 * releasing the task.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.StorageUtils;

import java.io.File;
import java.util.Map;

public class FileUploader2 extends UploaderBase {

    /**
     * The task that cancel, commit and isRunning act on. commit and cancel need it to be non-null,
     * and the upload methods fill it only while it is still null.
     */
    public UploadTask request;

    public FileUploader2() {
    }

    public FileUploader2(UploadTask request) {
        this.request = request;
    }

    /**
     * Acts once per task: a cancelled request is left alone, so a second call neither logs nor
     * asks the manager to remove it again.
     */
    public synchronized void cancel() {
        if (!request.isCancelled()) {
            Logger9.logInfoFormat("[upload] upload cancel %s", request.getFilePath());
            request.cancel();
            UploadManager2.getInstance().removeTask(request);
        }
    }

    public interface UploadListener {
        void onSuccess(Map<String, String> headers);

        void onProgress(TaskRecord record, int progress, int total);

        void onFailure(TaskRecord record, UploadErrors.UploadError error);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setLegacyMode(boolean v) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void upload(long id, final UploadListener listener) {
        // The id argument is ignored.
        commitWithListener(listener);
    }

    /**
     * A request that is already cancelled is not restarted; the call returns without notifying the
     * listener.
     */
    public void commit(final CancelListener listener) {
        if (request.isCancelled()) {
            Logger9.logInfoMessage("[upload] upload is already canceled %s" + request.getFilePath());
            return;
        }
        commitStreaming(listener);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void commitWithListener(final UploadListener listener) {
        if (request.isCancelled()) {
            Logger9.logInfoMessage("[upload] upload is already canceled %s" + request.getFilePath());
            return;
        }
        // Adapts the old UploadListener. Success gets headers built from the response, failure
        // gets an empty new TaskRecord, and progress is reordered to (record, transferred, total)
        // with both sizes cast to int.
        commitStreaming(new CancelListener() {
            public void onSuccess(UploadResult3 response) {
                if (listener != null) {
                    listener.onSuccess(UploadTools.buildUploadHeaders(response));
                }
            }

            public void onFailure(UploadErrors.UploadError error) {
                if (listener != null) {
                    listener.onFailure(new TaskRecord(), error);
                }
            }

            public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
                if (listener != null) {
                    listener.onProgress(record, (int) transferredSize, (int) totalSize);
                }
            }
        });
    }

    /**
     * Synchronized on the same monitor as cancel, so installing the listener and handing the task
     * over cannot interleave with a cancel on this instance.
     */
    public final synchronized void commitStreaming(final CancelListener listener) {
        // The start time and trace id are taken once here and shared by both final callbacks, so
        // the reported elapsed time covers the whole stream.
        final long startTime = SystemClock.elapsedRealtime();
        Logger9.logInfoFormat("[upload] %s, commitStreaming %s", request.getTaskName(), request.getFilePath());
        final String requestId = UploadStats.newTraceId();
        UploadManager2 manager = UploadManager2.getInstance();
        request.setListener(new CancelListener() {
            public void onSuccess(UploadResult3 response) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                long fileSize = request.getFileSize();
                Logger9.logInfoFormat("[upload] %s, commit stream success, file %s, size %d, elapse %d", request.getTaskName(), request.getFilePath(), fileSize, elapsedRealtime);
                // After cancel, a late result is only logged: there are no stats, no listener call
                // and no release.
                if (!request.isCancelled()) {
                    UploadStats.report(1, request.getFileName(), fileSize, NetConstants.StatusCode.OK.code, elapsedRealtime, requestId);
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                    request.release();
                }
            }

            public void onFailure(UploadErrors.UploadError error) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                long fileSize = request.getFileSize();
                Logger9.logError("[upload] commit stream failed, file " + request.getFilePath() + ", size " + fileSize + ", elapse " + elapsedRealtime + " " + error.toString() + "," + error.getDetail());
                if (!request.isCancelled()) {
                    UploadStats.report(1, request.getFileName(), fileSize, error.getCode(), elapsedRealtime, requestId);
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                    request.release();
                }
            }

            public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
                // Exceptions from the caller's progress handler are caught and logged, so they do
                // not propagate into the code delivering progress.
                if (!request.isCancelled()) {
                    try {
                        if (listener != null) {
                            listener.onProgress(totalSize, transferredSize, record);
                        }
                    } catch (Exception e) {
                        Logger9.logErrorThrowable("[upload] stream onProcess err, file " + request.getFilePath(), e);
                    }
                }
            }

        });
        // The listener is set before this call, so the task already carries it when the manager
        // receives it.
        manager.commitStream(request);
    }

    /**
     * Checks only request.isCancelled(); it does not look at whether the upload has finished.
     */
    public synchronized boolean isRunning() {
        if (request != null) {
            return !request.isCancelled();
        }
        return false;
    }

    public boolean hasRequest() {
        return this.request != null;
    }

    public void uploadBytes(final TaskRecord request, final CancelListener listener) {
        // A null record or null data fails with UPLOAD_PARAM_EMPTY. Empty data fails with
        // FILE_SIZE_ZERO unless the record is streaming.
        if (request != null && request.getData() != null) {
            if (!request.isStreaming() && request.getData().length == 0) {
                if (listener != null) {
                    listener.onFailure(UploadErrors.FILE_SIZE_ZERO);
                }
                Logger9.logError("[gaea-upload] Upload data size is zero");
                return;
            }
            String fileName = request.getBizType();
            // With no biz type, a name derived from the data is stored back into the record.
            // Otherwise only the last path segment is kept, so "im/photo.jpg" becomes "photo.jpg"
            // where the separator is "/".
            if (TextUtils.isEmpty(fileName)) {
                fileName = DataFileUtils.fileNameFor(request.getData());
                request.setBizType(fileName);
            } else {
                String[] arr = fileName.split(File.separator);
                fileName = arr[arr.length - 1];
            }
            String cacheDir = StorageUtils.getExternalCacheDir(Doraemon.getContext(), "upload", "data");
            if (!TextUtils.isEmpty(cacheDir)) {
                // The millisecond prefix separates copies with the same name, giving for example
                // "upload-<millis>.photo.jpg" in the cache directory.
                String key = "upload-" + System.currentTimeMillis() + "." + fileName;
                final File tmpFile = new File(cacheDir, key);
                if (DataFileUtils.writeBytes(tmpFile.getAbsolutePath(), request.getData())) {
                    // A zero-length copy is rejected even for streaming records, so empty
                    // streaming data ends in CACHE_WRITE_FAILED.
                    if (tmpFile.exists() && tmpFile.length() > 0) {
                        request.setFilePath(tmpFile.getAbsolutePath());
                        request.setCachePath(tmpFile.getAbsolutePath());
                        // Deletes the temporary copy on either final result before forwarding it;
                        // progress is passed through untouched.
                        final CancelListener wrapperListener = new CancelListener() {
                            @Override
                            public void onSuccess(UploadResult3 response) {
                                try {
                                    tmpFile.delete();
                                } catch (Exception e) {
                                }
                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            }

                            @Override
                            public void onFailure(UploadErrors.UploadError error) {
                                try {
                                    tmpFile.delete();
                                } catch (Exception e) {
                                }
                                if (listener != null) {
                                    listener.onFailure(error);
                                }
                            }

                            @Override
                            public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
                                if (listener != null) {
                                    listener.onProgress(totalSize, transferredSize, record);
                                }
                            }
                        };
                        // The record now names the copy, so it goes through uploadFile, which may
                        // use two channels; a record without a path would take the single-channel
                        // path with the record's streaming flag.
                        if (request.isValid() || request.isStreaming()) {
                            uploadFile(request, wrapperListener);
                        } else {
                            // In this branch isStreaming() is false, so allowEmpty is false and an
                            // empty file is refused.
                            uploadFileAllowEmpty(request.isStreaming(), request, wrapperListener);
                        }
                        return;
                    }
                }
            }
            // Reached when the cache directory is unavailable, the write fails, or the written
            // file is missing or empty.
            if (listener != null) {
                listener.onFailure(UploadErrors.CACHE_WRITE_FAILED);
            }
        } else {
            if (listener != null) {
                listener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            Logger9.logError("[gaea-upload] Upload data params empty");
        }
    }

    /**
     * Passes no prefix, so the task keeps whatever prefix it has after restoreFrom.
     */
    public void uploadFile(TaskRecord request, final CancelListener listener) {
        uploadFileWithPrefix(request, null, listener);
    }

    public final void uploadFileWithPrefix(TaskRecord request, String prefix, final CancelListener listener) {
        // The checks run in order: record and path present, file exists, then non-zero length
        // unless streaming. The first failure is reported to the listener and nothing is
        // submitted.
        final long startTime = SystemClock.elapsedRealtime();
        if (request == null || TextUtils.isEmpty(request.getFilePath())) {
            if (listener != null) {
                listener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            Logger9.logError("[uploadNg] Upload file params empty");
            return;
        }
        final File file = new File(request.getFilePath());
        if (!file.exists()) {
            if (listener != null) {
                listener.onFailure(UploadErrors.FILE_NOT_FOUND);
            }
            Logger9.logError("[uploadNg] Upload file not exist: " + request.getFilePath());
            return;
        }
        if (!request.isStreaming() && file.length() <= 0) {
            if (listener != null) {
                listener.onFailure(UploadErrors.FILE_SIZE_ZERO);
            }
            Logger9.logError("[uploadNg] Upload file size is zero");
            return;
        }
        final String requestId = UploadStats.newTraceId();
        final String filePath = request.getFilePath();
        UploadManager2 manager = UploadManager2.getInstance();
        final UploadTask task = new UploadTask(filePath);
        // An empty or null prefix leaves the task's prefix unchanged.
        if (!TextUtils.isEmpty(prefix)) {
            task.prefix = prefix;
        }
        task.restoreFrom(request);
        // Two channels are used only when task.large holds and the length exceeds 500 * 1024 =
        // 512000. A large task of 614400 bytes gets 2; a 400 KB task gets 1.
        int channelCount = (task.large && task.length > 500 * 1024) ? 2 : 1;
        task.initChannels(channelCount);
        // Channels are created and then stopped before the listener is added and the task
        // submitted; both upload paths keep this order.
        task.stopChannels();
        task.addListener(new CancelListener() {
            @Override
            public void onSuccess(UploadResult3 response) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                // The size is read from the file when the callback runs, not when the upload
                // started.
                long fileSize = file.length();
                Logger9.logInfoFormat("[uploadNg] %s success, file %s %s, size %d, elapse %d", task.getTaskName(), task.getExtra(), file.getName(), fileSize, elapsedRealtime);
                if (!task.isCancelled()) {
                    UploadStats.report(1, task.getFileName(), fileSize, NetConstants.StatusCode.OK.code, elapsedRealtime, requestId);
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                    task.release();
                }
            }

            @Override
            public void onFailure(UploadErrors.UploadError error) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                long fileSize = file.length();
                Logger9.logError("[uploadNg] failed, file " + task.getExtra() + " " + file.getName() + " size " + fileSize + ", elapse " + elapsedRealtime + " " + error.toString() + "," + error.getDetail());
                if (!task.isCancelled()) {
                    UploadStats.report(1, task.getFileName(), fileSize, error.getCode(), elapsedRealtime, requestId);
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                    task.release();
                }
            }

            @Override
            public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
                if (!task.isCancelled()) {
                    try {
                        if (listener != null) {
                            listener.onProgress(totalSize, transferredSize, record);
                        }
                    } catch (Exception e) {
                        Logger9.logErrorThrowable("[uploadNg] onProcess err, file " + task.getFilePath(), e);
                    }
                }
            }
        });
        manager.submit(task);
        Logger9.logInfoFormat("[uploadNg] uploadFile %s", filePath);
        // Only the first submitted task becomes request, so cancel and isRunning do not reach
        // later uploads through this instance.
        if (this.request == null) {
            this.request = task;
        }
    }

    /**
     * Follows the same flow as uploadFileWithPrefix but always uses one channel and no prefix.
     * allowEmpty both lets a zero-length file through and turns off stats reporting.
     */
    public void uploadFileAllowEmpty(boolean allowEmpty, TaskRecord request, final CancelListener listener) {
        final long startTime = SystemClock.elapsedRealtime();
        if (request == null || TextUtils.isEmpty(request.getFilePath())) {
            if (listener != null) {
                listener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            Logger9.logError("[upload] Upload file params empty");
            return;
        }
        final File file = new File(request.getFilePath());
        if (!file.exists()) {
            if (listener != null) {
                listener.onFailure(UploadErrors.FILE_NOT_FOUND);
            }
            Logger9.logError("[upload] Upload file not exist: " + request.getFilePath());
            return;
        }
        if (!allowEmpty && file.length() <= 0) {
            if (listener != null) {
                listener.onFailure(UploadErrors.FILE_SIZE_ZERO);
            }
            Logger9.logError("[upload] Upload file size is zero");
            return;
        }
        final String requestId = UploadStats.newTraceId();
        final String filePath = request.getFilePath();
        UploadManager2 manager = UploadManager2.getInstance();
        final UploadTask task = new UploadTask(filePath);
        task.restoreFrom(request);
        // Set after restoreFrom, so the caller's value is what the task holds when it is
        // submitted.
        task.allowEmpty = allowEmpty;
        task.initChannels(1);
        task.stopChannels();
        task.addListener(new CancelListener() {
            @Override
            public void onSuccess(UploadResult3 response) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                long fileSize = file.length();
                Logger9.logInfoFormat("[upload] %s success, file %s %s, size %d, elapse %d", task.getTaskName(), task.getExtra(), file.getName(), fileSize, elapsedRealtime);
                if (!task.isCancelled()) {
                    // No stats are reported for allow-empty uploads, on success or on failure.
                    if (!allowEmpty) {
                        UploadStats.report(1, task.getFileName(), fileSize, NetConstants.StatusCode.OK.code, elapsedRealtime, requestId);
                    }
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                    task.release();
                }
            }

            @Override
            public void onFailure(UploadErrors.UploadError error) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
                long fileSize = file.length();
                Logger9.logError("[upload] failed, file " + task.getExtra() + " " + file.getName() + ", size " + fileSize + ", elapse " + elapsedRealtime + " " + error.toString() + "," + error.getDetail());
                if (!task.isCancelled()) {
                    if (!allowEmpty) {
                        UploadStats.report(1, task.getFileName(), fileSize, error.getCode(), elapsedRealtime, requestId);
                    }
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                    task.release();
                }
            }

            @Override
            public void onProgress(long totalSize, long transferredSize, TaskRecord record) {
                if (!task.isCancelled()) {
                    try {
                        if (listener != null) {
                            listener.onProgress(totalSize, transferredSize, record);
                        }
                    } catch (Exception e) {
                        Logger9.logErrorThrowable("[upload] onProcess err, file " + task.getFilePath(), e);
                    }
                }
            }
        });
        manager.submit(task);
        Logger9.logInfoFormat("[upload] uploadFile %s", filePath);
        if (this.request == null) {
            this.request = task;
        }
    }

    /**
     * Uploads the thumb first, then the main file with the thumb's id as prefix. Main must name
     * its file, and a thumb, if given, must name one too; otherwise the call fails with
     * UPLOAD_PARAM_EMPTY.
     */
    public synchronized void uploadWithThumb(TaskRecord main, final TaskRecord thumb, final CancelListener listener) {
        // Rejects a missing or invalid main, or an invalid thumb, before any timing starts.
        if (main == null || !main.isValid() || (thumb != null && !thumb.isValid())) {
            if (listener != null) {
                listener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            return;
        }
        // One start time covers both stages; ThumbUploadCallback2 and MainUploadCallback2 measure
        // elapsed time from it.
        final long startTime = SystemClock.elapsedRealtime();
        // After the check above, a non-null thumb always names its file, so this branch runs only when
        // thumb is null.
        if (thumb == null || !thumb.isValid()) {
            // no thumb: upload the main file directly
            uploadFile(main, listener);
            return;
        }
        final String thumbFilePath = thumb.getFilePath();
        final String mainFilePath = main.getFilePath();
        if (TextUtils.isEmpty(thumbFilePath) && TextUtils.isEmpty(mainFilePath)) {
            if (listener != null) {
                listener.onFailure(UploadErrors.UPLOAD_PARAM_EMPTY);
            }
            return;
        }
        // File.length() returns 0 for a missing file, so a missing file gives a size of 0 rather
        // than an error. Example: a 20 KB thumb and a 980 KB main give a totalSize of 1000 KB,
        // which every progress report uses as the total.
        final long thumbSize = new File(thumbFilePath).length();
        final long totalSize = new File(mainFilePath).length() + thumbSize;
        Logger9.logInfoFormat("[uploadNg-huge] upload thumb %s", thumbFilePath);
        // Only the thumb starts here; the main upload begins from ThumbUploadCallback2.onSuccess
        // once the thumb yields a media id.
        uploadFile(thumb, new ThumbUploadCallback2(this, mainFilePath, main, startTime, totalSize, listener, thumbSize));
    }
}
