/*
 * Uploads local files, content URIs, raw byte payloads and main/sub file pairs by turning each
 * request into a TaskRecord and running it as an upload task. The file and pair entry points check
 * the source first with resolveType, checkFileReadable and canOpenUri. A readable local file is
 * then uploaded directly; URI content is first copied to a temporary local file, that copy is
 * uploaded, and it is deleted once the wrapped callback reports success or failure. File and pair
 * uploads look in UploadCache under a key from buildCacheKey and answer from a stored result when
 * there is one. Otherwise they go through the tasks map under its own lock, where a second request
 * with the same key and no CancelHandle joins the running task, and taskFinishListener removes the
 * entry when a task ends.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.EncyptSmallSecretUtil;
import com.alibaba.doraemon.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.UploadParams.AuthType;
import unnamed.UploadParams.MediaIdVersion;

import org.json.JSONObject;

public class UploadManager4 implements UploadService {

    /**
     * Result of resolveType. TYPE_FILE is a readable local path, TYPE_FILE_URI is a non-local
     * filePath that opens as a URI, TYPE_URI is the params' own Uri, and TYPE_INVALID means there
     * is no usable source.
     */
    public static enum SourceType {
        TYPE_INVALID, TYPE_FILE, TYPE_FILE_URI, TYPE_URI
    }

    // key:uniqKey v:UploadTask
    public final Map<String, UploadTask4> tasks = new HashMap<String, UploadTask4>();
    /**
     * Handed to every UploadTask4 and ChainedRequest created here. When a task calls post, its map
     * entry is dropped and postTransaction runs on the shared task runner.
     */
    public UploadTask4.CompletionHandler taskFinishListener = new UploadTask4.CompletionHandler() {
        @Override
        public void post(String uniqKey, Runnable postTransaction) {
            onTaskFinished(uniqKey, postTransaction);
        }
    };

    /**
     * True when params is non-null and has a non-empty filePath or a non-null Uri; it does not
     * check that either one can be read.
     */
    public final boolean hasSource(UploadParams params) {
        return params != null && (!TextUtils.isEmpty(params.getFilePath()) || params.getUri() != null);
    }

    /**
     * Null params pass. A missing bizType throws only when Doraemon reports running mode 1; in any
     * other mode it is allowed.
     */
    public final void checkParams(UploadParams params) {
        if (params != null) {
            if (Doraemon.getRunningMode() == 1) {
                if (TextUtils.isEmpty(params.getBizType())) {
                    throw new RuntimeException("Upload param 'bizType' is necessary.");
                }
            }
        }
    }

    @Override
    public void onTaskFinished(String uniqKey, Runnable postTransaction) {
        synchronized (tasks) {
            tasks.remove(uniqKey);
        }
        WkManager.getSharedTaskRunner().execute(postTransaction);
    }

    @Override
    public void uploadFile(UploadParams params, ResultCallback22<UploadResult> observer, final CancelHandle listener) {
        // checkParams runs before the trace is started, so an exception from it leaves no trace
        // session open. Null params get past it and reach checkType, which reports
        // UPLOAD_PARAM_EMPTY to the observer.
        checkParams(params);
        TraceLogger3 trace = null;
        try {
            // The finally block closes this trace on every exit, including the early returns.
            trace = TraceUploader.startTrace("WkUploadService", "base");

            // A null observer is only logged and the method returns before any source check, so no
            // failure is reported anywhere.
            if (observer == null) {
                trace.logError("[Upload] observer is null");
                return;
            }
            SourceType type;
            if ((type = checkType(params, trace, observer)) == SourceType.TYPE_INVALID) {
                return;
            }
            // A readable local path goes straight to the cached, shared upload on the caller's
            // thread, using this trace.
            if (type == SourceType.TYPE_FILE) {
                // 文件上传
                uploadFile(params, trace, observer, listener);
            } else {
                final UploadParams params1 = params;
                final ResultCallback22<UploadResult> observer1 = observer;
                final CancelHandle listener1 = listener;
                // A non-local filePath that opened as a URI is parsed again and stored as the Uri
                // so that uploadFromUri reads from it; this changes the caller's params object.
                if (type == SourceType.TYPE_FILE_URI) {
                    params1.setUri(Uri.parse(params1.getFilePath()));
                }
                // uploadFromUri copies the URI content to a file before uploading, so on the main
                // thread that work is moved to the shared runner. The runnable gets a null trace
                // because this method closes its trace in finally before the runnable runs;
                // uploadFile then opens its own.
                if (MiscUtils2.isMainThread()) {
                    WkManager.getSharedTaskRunner().execute(new Runnable() {
                        @Override
                        public void run() {
                            uploadFromUri(params1, null, observer1, listener1);
                        }
                    });
                } else {
                    uploadFromUri(params1, trace, observer, listener);
                }
            }
        } finally {
            TraceUploader.closeTraceSession(trace);
        }
    }

    @Override
    public void uploadData(DataPayload params, ResultCallback22<UploadResult> observer, CancelHandle listener) {
        checkParams(params);
        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("[TAG] UploadService", "base");
            if (observer == null) {
                trace.logError("[Upload] observer is null");
                return;
            }

            // Checked before hasSource so that a null payload fails with UPLOAD_PARAM_EMPTY
            // instead of reaching getData.
            if (params == null) {
                trace.logError("[Upload] params is null");
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                observer.onFailure(error.getCode(), error.getMessage());
                return;
            }

            //兼容下filePath
            byte[] data = params.getData();
            // Fails only when there is no source and data is null or zero length. For example, a
            // payload with a 0-byte array and no path or Uri stops here.
            if (!hasSource(params)
                    && (data == null || data.length == 0)) {
                trace.logError("[Upload] filepath and data is empty");
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                observer.onFailure(error.getCode(), error.getMessage());
                return;
            }

            if (hasSource(params)) {
                trace.logError("[Upload] do upload file");
                uploadFile(params, observer, listener);
                return;
            }

            // Byte uploads skip UploadCache and the tasks map, so two identical payloads start two
            // separate tasks. The record carries the bytes and a mime type taken from the
            // payload's label.
            TaskRecord taskRecord = buildParams(params);
            UploadTask3 task = new UploadTask3(taskRecord);
            task.enabled = params.isEnabled();
            task.addCallback(observer);
            task.listener = listener;

            trace.logInfoForced("[Upload] createTask, file data len:" + data.length);
            task.execute();
        } finally {
            TraceUploader.closeTraceSession(trace);
        }
    }

    @Override
    public void uploadFilePair(final UploadParams mainParams, final UploadParams subParams, final ResultCallback22<UploadResult> observer, final CancelHandle listener) {
        checkParams(mainParams);
        checkParams(subParams);
        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("WkUploadService", "base");
            if (observer == null) {
                trace.logError("[Upload] observer is null");
                return;
            }
            if (hasSource(mainParams)) {
                SourceType subType;
                // reportErr is false here, so an unusable sub never reaches the observer. The
                // fallback calls the public uploadFile, which starts its own trace and checks main
                // again.
                if ((subType = resolveType(subParams, trace, observer, false)) == SourceType.TYPE_INVALID) {
                    uploadFile(mainParams, observer, listener);
                    return;
                }

                SourceType mainType;
                // Main is resolved with reporting on, so a bad main sends its error to the
                // observer and the pair upload stops here.
                if ((mainType = checkType(mainParams, trace, observer)) == SourceType.TYPE_INVALID) {
                    return;
                }

                // Two local files need no copy. The other branches pick the dispatchByMode mode:
                // 257 copies only the sub URI, 256 only the main URI, and 258 both.
                if (subType == SourceType.TYPE_FILE && mainType == SourceType.TYPE_FILE) {
                    uploadDualFiles(mainParams, subParams, trace, observer, listener);
                } else if (subType != SourceType.TYPE_FILE && mainType == SourceType.TYPE_FILE) {
                    // 副-分享，主-文件
                    if (subType == SourceType.TYPE_FILE_URI) {
                        subParams.setUri(Uri.parse(subParams.getFilePath()));
                    }
                    // As in uploadFile, the copy is moved off the main thread, and the queued call
                    // gets a null trace because this trace is closed before it runs.
                    if (MiscUtils2.isMainThread()) {
                        WkManager.getSharedTaskRunner().execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatchByMode(mainParams, subParams, null, observer, listener, 257);
                            }
                        });
                    } else {
                        dispatchByMode(mainParams, subParams, trace, observer, listener, 257);
                    }
                } else if (subType == SourceType.TYPE_FILE) {
                    // 副-文件，主-分享
                    if (mainType == SourceType.TYPE_FILE_URI) {
                        // Reached only when main is not a local file, since pairs of two files
                        // were handled above. Main's string path is turned into its Uri before the
                        // copy.
                        mainParams.setUri(Uri.parse(mainParams.getFilePath()));
                    }
                    if (MiscUtils2.isMainThread()) {
                        WkManager.getSharedTaskRunner().execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatchByMode(mainParams, subParams, null, observer, listener, 256);
                            }
                        });
                    } else {
                        dispatchByMode(mainParams, subParams, trace, observer, listener, 256);
                    }
                } else {
                    // Neither side is a local file here. Each filePath-based URI is stored as the
                    // Uri so that mode 258 can copy both.
                    if (mainType == SourceType.TYPE_FILE_URI) {
                        mainParams.setUri(Uri.parse(mainParams.getFilePath()));
                    }
                    if (subType == SourceType.TYPE_FILE_URI) {
                        subParams.setUri(Uri.parse(subParams.getFilePath()));
                    }

                    if (MiscUtils2.isMainThread()) {
                        WkManager.getSharedTaskRunner().execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatchByMode(mainParams, subParams, null, observer, listener, 258);
                            }
                        });
                    } else {
                        dispatchByMode(mainParams, subParams, trace, observer, listener, 258);
                    }
                }
            } else {
                // Reached when main has neither a filePath nor a Uri, including when main is null.
                trace.logError("[Upload] params or path is null");
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                observer.onFailure(error.getCode(), error.getMessage());
            }
        } finally {
            TraceUploader.closeTraceSession(trace);
        }
    }

    @Override
    public void uploadSingleFile(UploadParams params, ResultCallback22<UploadResult> observer, CancelHandle listener) {
        checkParams(params);
        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("WkUploadService", "base");
            //非空
            if (observer == null) {
                // A missing observer returns without any log, unlike in uploadFile.
                return;
            }

            // Unlike uploadFile, params that carry only a Uri fail here with UPLOAD_PARAM_EMPTY.
            if (params == null || TextUtils.isEmpty(params.getFilePath())) {
                trace.logError("[Upload] params or path is null");
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                observer.onFailure(error.getCode(), error.getMessage());
                return;
            }

            // A path that exists but cannot be read fails here with FILE_NOT_FOUND, not with
            // FILE_READ_ERROR as in checkFileReadable.
            File file = new File(params.getFilePath());
            if (file.exists() && file.canRead()) {
                TaskRecord taskRecord = buildParams(params);
                UploadTask2 task = new UploadTask2(taskRecord);
                task.enabled = params.isEnabled();
                task.addCallback(observer);
                task.listener = listener;

                // Only the hash code of the file name and the length are logged, not the path.
                trace.logInfoForced("[Upload] createTask, file:" + file.getName().hashCode() + " len:" + file.length());
                task.execute();
            } else {
                trace.logError("[Upload] file is invalid");
                UploadErrors.UploadError error = UploadErrors.FILE_NOT_FOUND;
                observer.onFailure(error.getCode(), error.getMessage());
            }
        } finally {
            TraceUploader.closeTraceSession(trace);
        }
    }

    @Deprecated
    @Override
    public void uploadLegacyParams(UploadParams params, final Notifier notifier) {
        // Legacy Notifier form; it runs the full uploadFile flow with no CancelHandle.
        uploadFileCallback(params, notifier, null);
    }

    @Deprecated
    @Override
    public void uploadLegacyFile(File file, final Notifier notifier) {
        // A null file is reported as UPLOAD_PARAM_EMPTY through the notifier, if one is given.
        // Every Notifier call in this class passes the fixed "000000" as its first argument.
        if (file == null) {
            if (notifier != null) {
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                notifier.notifyCode("000000", error.getCode(), error.getMessage());
            }
            return;
        }

        // The file's path then takes the same route as uploadPathLegacy, with only filePath set.
        uploadPathLegacy(file.getPath(), notifier);
    }

    @Deprecated
    @Override
    public void uploadPath(String filePath, final ResultCallback22<UploadResult> observer) {
        // Only filePath is set; every other field keeps its UploadParams default.
        UploadParams request = new UploadParams();
        request.filePath = filePath;
        uploadFileDefault(request, observer);
    }

    @Deprecated
    @Override
    public void uploadPathLegacy(String filePath, final Notifier notifier) {
        // Same as uploadPath, but the result is reported through a Notifier via
        // uploadLegacyParams.
        UploadParams request = new UploadParams();
        request.filePath = filePath;
        uploadLegacyParams(request, notifier);
    }

    @Deprecated
    @Override
    public void uploadPathWithType(String filePath, String fileName, final Notifier notifier, CancelHandle cancelHandle) {
        // fileName is stored in userId as it is. The upload goes through uploadSingleFile, so a
        // non-local path fails there with FILE_NOT_FOUND instead of being opened as a URI.
        UploadParams request = new UploadParams();
        request.filePath = filePath;
        request.userId = fileName;

        // Adapts ResultCallback22 to the Notifier. Success sends the result's md5 as text, and a
        // null result becomes UNKNOWN_ERROR.
        ResultCallback22<UploadResult> fosObserver = new ResultCallback22<UploadResult>() {
            @Override
            public void onProgress(long total, long current, int percent) {
                if (notifier != null) {
                    // The long-to-int casts keep only the low 32 bits, so a total of 3000000000
                    // arrives as -1294967296.
                    notifier.notifyCounts("000000", (int) total, (int) current, percent);
                }
            }

            @Override
            public void onFailure(int code, String errorText) {
                if (notifier != null) {
                    notifier.notifyCode("000000", code, errorText);
                }
            }

            @Override
            public void onSuccess(UploadResult uploadResponse) {
                if (notifier != null) {
                    if (uploadResponse != null) {
                        String retBody = uploadResponse.getMd5();
                        notifier.notifyText("000000", retBody);
                    } else {
                        UploadErrors.UploadError error = UploadErrors.UNKNOWN_ERROR;
                        notifier.notifyCode("000000", error.getCode(), "upload response is null");
                    }
                }
            }
        };
        uploadSingleFile(request, fosObserver, cancelHandle);
    }

    @Override
    public void uploadDataDefault(DataPayload params, ResultCallback22<UploadResult> observer) {
        uploadData(params, observer, null);
    }

    @Override
    public void uploadFileDefault(UploadParams params, ResultCallback22<UploadResult> observer) {
        uploadFile(params, observer, null);
    }

    @Deprecated
    @Override
    public void uploadFileCallback(UploadParams params, final Notifier notifier, CancelHandle listener) {
        checkParams(params);
        // Same adapter as in uploadPathWithType: progress counts are cast to int, success forwards
        // the md5, and a null result becomes UNKNOWN_ERROR.
        ResultCallback22<UploadResult> observer = new ResultCallback22<UploadResult>() {
            @Override
            public void onProgress(long total, long current, int percent) {
                if (notifier != null) {
                    notifier.notifyCounts("000000", (int) total, (int) current, percent);
                }
            }

            @Override
            public void onSuccess(UploadResult uploadResponse) {
                if (notifier != null) {
                    if (uploadResponse != null) {
                        String retBody = uploadResponse.getMd5();
                        notifier.notifyText("000000", retBody);
                    } else {
                        UploadErrors.UploadError error = UploadErrors.UNKNOWN_ERROR;
                        notifier.notifyCode("000000", error.getCode(), "upload response is null");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorText) {
                if (notifier != null) {
                    notifier.notifyCode("000000", code, errorText);
                }
            }
        };
        uploadFile(params, observer, listener);
    }

    /**
     * Builds the TaskRecord the tasks run on, and returns null for null params. For a DataPayload
     * the mime type comes from the path's extension when a path is set, and from its label
     * otherwise. Other params always use the extension, so "a.png" gives "image/png".
     */
    public final TaskRecord buildParams(final UploadParams params) {
        if (params == null) {
            return null;
        }

        final TaskRecord result = new TaskRecord();
        if (params instanceof DataPayload) {
            result.setFilePath(params.getFilePath());
            result.setData(((DataPayload) params).getData());
            if (!TextUtils.isEmpty(params.getFilePath())) {
                result.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(params.getFilePath()));
            } else {
                result.mimeType = ((DataPayload) params).getLabel();
            }
        } else {
            result.setFilePath(params.getFilePath());
            result.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(params.getFilePath()));
        }

        result.userId = params.getUserId();
        result.encrypted = params.isEncrypted();
        // Encryption alone also marks the record cspace. Only the cspace flag switches the media
        // id version to CSPACE. With neither that flag nor a given version, mediaIdVer is left
        // unset, whereas buildCacheKey counts that case as V1.
        result.cspace = params.isEncrypted() || params.isCspace();
        if (params.isCspace()) {
            result.setMediaIdVer(MediaIdVersion.CSPACE.value);
        } else if (params.getMediaIdVersion() != null) {
            result.setMediaIdVer(params.getMediaIdVersion().value);
        }
        // A null auth type is stored as NO_AUTH.
        AuthType authType = params.getAuthType() != null ? params.getAuthType() : AuthType.NO_AUTH;
        result.setAuthType(authType.value);
        result.tag = params.getTag();
        result.setBizType(params.getBizType());
        // When md5 checking is asked for, an empty originalPath is reported through
        // DebugExceptionHelper.failIfDebug, and the value is copied either way.
        if (params.needMd5()) {
            if (TextUtils.isEmpty(params.getOriginalPath())) {
                DebugExceptionHelper.failIfDebug("Original file path is necessary for check md5.");
            }
            result.originalPath = params.getOriginalPath();
        }
        return result;
    }

    @Override
    public void reset() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    /**
     * Same as resolveType with reportErr true, so each failure reaches the observer.
     */
    public final SourceType checkType(UploadParams params, TraceLogger3 trace, ResultCallback22<UploadResult> observer) {
        return resolveType(params, trace, observer, true);
    }

    /**
     * Tries filePath first and falls back to the params' Uri only when the path did not give a
     * usable source. A path that FileUtils.isLocalFile accepts must pass checkFileReadable to
     * become TYPE_FILE. Any other non-empty path must open through canOpenUri to become
     * TYPE_FILE_URI.
     */
    public final SourceType resolveType(UploadParams params, TraceLogger3 trace, ResultCallback22<UploadResult> observer, boolean reportErr) {
        SourceType type = SourceType.TYPE_INVALID;
        if (hasSource(params)) {
            String filePath = params.getFilePath();
            boolean isRetry = false;
            if (!TextUtils.isEmpty(filePath)) {
                // An exception from the readable check is swallowed and leaves the type invalid,
                // so the Uri fallback below is still tried.
                if (FileUtils.isLocalFile(filePath)) {
                    try {
                        isRetry = checkFileReadable(new File(filePath), trace, observer, reportErr);
                        if (isRetry) {
                            type = SourceType.TYPE_FILE;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // The assignment both records the success and stops the Uri fallback below.
                    if (isRetry = canOpenUri(Uri.parse(filePath), trace, observer, reportErr)) {
                        type = SourceType.TYPE_FILE_URI;
                    }
                }
            }
            // For example, a local path that does not exist plus a Uri that opens ends as
            // TYPE_URI.
            if (!isRetry && params.getUri() != null) {
                if (canOpenUri(params.getUri(), trace, observer, reportErr)) {
                    type = SourceType.TYPE_URI;
                }
            }
        } else {
            // This branch reports UPLOAD_PARAM_EMPTY only when an observer is given and reportErr
            // is true. So uploadDual does not tell the observer when the sub params have no
            // source, and goes on with main alone.
            if (trace != null) {
                trace.logError("[Upload] params or path/uri is null");
            }

            if (observer != null && reportErr) {
                UploadErrors.UploadError error = UploadErrors.UPLOAD_PARAM_EMPTY;
                observer.onFailure(error.getCode(), error.getMessage());
            }
        }
        return type;
    }

    /**
     * A URI counts as present only if a content query returns at least one row and openInputStream
     * succeeds; both are always tried. A missing context or a null uri gives false with
     * UNKNOWN_ERROR. When the query finds no row the error is FILE_NOT_FOUND even if the stream
     * opened; FILE_READ_ERROR means a row exists but the stream failed.
     */
    public final boolean canOpenUri(Uri uri, TraceLogger3 trace, ResultCallback22<UploadResult> observer, boolean reportErr) {
        boolean exist = false;
        Cursor cursor = null;
        UploadErrors.UploadError errinfo = UploadErrors.UNKNOWN_ERROR;

        if (uri != null) {
            Context context = AccountSession.AppInfoHolder.getInstance().getContext();
            if (context != null) {
                boolean found = false;
                try {
                    // Any query exception is logged and counts as not found. The cursor is closed
                    // in finally either way.
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                    found = (cursor != null && cursor.moveToFirst()) ? true : false;
                } catch (Exception e) {
                    if (trace != null) {
                        trace.logError("Query uri exception");
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                InputStream is = null;
                boolean canRead = false;
                // The stream is opened only to show that it can be read and is closed at once;
                // errors from opening or closing are swallowed.
                try {
                    is = context.getContentResolver().openInputStream(uri);
                    canRead = true;
                } catch (Throwable e1) {
                    if (trace != null) {
                        trace.logError("Check file exist exception");
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable e) {
                        }
                    }
                }

                exist = found && canRead;
                if (!exist) {
                    if (!found) {
                        errinfo = UploadErrors.FILE_NOT_FOUND;
                    } else {
                        errinfo = UploadErrors.FILE_READ_ERROR;
                    }
                }
            }
        }

        // At most one failure is reported, and only when an observer is present and reportErr is
        // true.
        if (!exist && observer != null && reportErr) {
            observer.onFailure(errinfo.getCode(), errinfo.getMessage());
        }
        return exist;
    }

    /**
     * Returns true only for a non-null file that exists and can be read. A null file returns false
     * with no log and no report. Both log lines pass the path through
     * EncyptSmallSecretUtil.encryptAndBase64 rather than writing it as it is.
     */
    public final boolean checkFileReadable(File file, TraceLogger3 trace, ResultCallback22<UploadResult> observer, boolean reportErr) {
        if (file != null) {
            if (!file.exists()) {
                if (trace != null) {
                    trace.logError(String.format("[Upload] file not exist: %s", EncyptSmallSecretUtil.encryptAndBase64(file.getPath())));
                }
                if (observer != null && reportErr) {
                    UploadErrors.UploadError error = UploadErrors.FILE_NOT_FOUND;
                    observer.onFailure(error.getCode(), error.getMessage());
                }
                return false;
            }
            // The valid flag only goes into the log; the result is false whether or not the path
            // holds a NUL character.
            if (!file.canRead()) {
                if (trace != null) {
                    // 路径中含有空字符则视为无效路径
                    boolean isPathSecure = TextUtils.isEmpty(file.getPath()) || file.getPath().indexOf(0) < 0;
                    trace.logError(String.format("[Upload] file cannot read:valid=%b,path=%s", isPathSecure, EncyptSmallSecretUtil.encryptAndBase64(file.getPath())));
                }
                if (observer != null && reportErr) {
                    UploadErrors.UploadError error = UploadErrors.FILE_READ_ERROR;
                    observer.onFailure(error.getCode(), error.getMessage());
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the URI side or sides of a pair to local files, then uploads the pair as two files.
     * Mode 256 copies main, 257 copies sub, and 258 copies both; any other value fails with
     * CLIENT_INTERRUPTED. Each filePath is replaced with the copy's absolute path, which changes
     * the caller's objects.
     */
    public final void dispatchByMode(final UploadParams mainParams, final UploadParams subParams,
                                TraceLogger3 trace, final ResultCallback22<UploadResult> observer,
                                final CancelHandle listener, int mode) {
        // When both params are null nothing happens and no callback fires.
        if (mainParams != null || subParams != null) {
            boolean status = true;
            File mtempFile = null;
            File stempFile = null;
            // stempFile holds main's copy and mtempFile holds sub's copy; mainFile and secondFile
            // below keep that pairing.
            switch (mode) {
                case 256:
                    stempFile = MiscUtils2.copyUriToFile(AccountSession.AppInfoHolder.getInstance().getContext(), mainParams.getUri());
                    // A null copy result marks the run as failed and leaves that filePath
                    // unchanged.
                    if (stempFile != null) {
                        mainParams.setFilePath(stempFile.getAbsolutePath());
                    } else {
                        status = false;
                    }
                    break;
                case 257:
                    mtempFile = MiscUtils2.copyUriToFile(AccountSession.AppInfoHolder.getInstance().getContext(), subParams.getUri());
                    if (mtempFile != null) {
                        subParams.setFilePath(mtempFile.getAbsolutePath());
                    } else {
                        status = false;
                    }
                    break;
                // Both copies are attempted even when the first fails. One copy can therefore
                // exist while the other is missing, and obs.onFailure below deletes it.
                case 258:
                    mtempFile = MiscUtils2.copyUriToFile(AccountSession.AppInfoHolder.getInstance().getContext(), subParams.getUri());
                    if (mtempFile != null) {
                        subParams.setFilePath(mtempFile.getAbsolutePath());
                    } else {
                        status = false;
                    }
                    stempFile = MiscUtils2.copyUriToFile(AccountSession.AppInfoHolder.getInstance().getContext(), mainParams.getUri());
                    if (stempFile != null) {
                        mainParams.setFilePath(stempFile.getAbsolutePath());
                    } else {
                        status = false;
                    }
                    break;
                default:
                    status = false;
                    break;
            }
            // Final copies so that the callback can delete the temporary files once the upload
            // ends.
            final File mainFile = stempFile;
            final File secondFile = mtempFile;
            // Wraps the caller's observer. Progress passes straight through, while success and
            // failure first delete any copy that still exists.
            ResultCallback22<UploadResult> obs = new ResultCallback22<UploadResult>() {
                @Override
                public void onProgress(long total, long current, int percent) {
                    if (observer != null) {
                        observer.onProgress(total, current, percent);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorText) {
                    if (mainFile != null && mainFile.exists()) {
                        mainFile.delete();
                    }
                    if (secondFile != null && secondFile.exists()) {
                        secondFile.delete();
                    }
                    if (observer != null) {
                        observer.onFailure(errorCode, errorText);
                    }
                }

                // Temporary copies are deleted on success and on failure.
                @Override
                public void onSuccess(UploadResult response) {
                    if (mainFile != null && mainFile.exists()) {
                        mainFile.delete();
                    }
                    if (secondFile != null && secondFile.exists()) {
                        secondFile.delete();
                    }
                    if (observer != null) {
                        observer.onSuccess(response);
                    }
                }
            };
            // Any failed copy goes to obs.onFailure, which deletes the copy that did succeed
            // before it reports CLIENT_INTERRUPTED.
            if (status) {
                uploadDualFiles(mainParams, subParams, trace, obs, listener);
            } else {
                UploadErrors.UploadError error = UploadErrors.CLIENT_INTERRUPTED;
                obs.onFailure(error.getCode(), error.getMessage());
            }
        }
    }

    /**
     * Uploads one local file by path. It answers from UploadCache when a stored result exists, and
     * otherwise joins or starts an UploadTask4 in the tasks map. Null params return with no
     * callback. A null trace makes this method open its own trace and close it in finally.
     */
    public final void uploadFile(UploadParams params, TraceLogger3 trace, ResultCallback22<UploadResult> observer, CancelHandle listener) {
        if (params == null) {
            return;
        }

        TraceLogger3 t = trace;
        boolean stopTrace = false;
        try {
            if (trace == null) {
                t = TraceUploader.startTrace("WkUploadService", "base");
                stopTrace = true;
            }
            File file = new File(params.getFilePath());
            String uniqKey = null;
            // With caching off, uniqKey stays null, so the task below is never shared and is
            // stored under the null key, which HashMap allows.
            if (params.isCacheEnabled()) {
                uniqKey = buildCacheKey(file, params);
            }
            UploadResult cacheResult = null;
            // 本地命中检测
            if (params.getAuthType() != AuthType.TEMP_AUTH) {  //临时权限不查找本地
                // A TEMP_AUTH request skips this stored-result lookup and goes straight to the
                // task map.
                String retBody = UploadCache.UploadCacheHolder.getInstance().getCachedInfo(uniqKey);
                if (!TextUtils.isEmpty(retBody)) {
                    cacheResult = new UploadResult();
                    try {
                        // Missing JSON fields become empty strings through optString, and
                        // localMatch marks the result as served from the cache.
                        JSONObject result = new JSONObject(retBody);
                        cacheResult.mediaId = result.optString("mediaId");
                        cacheResult.authMediaId = result.optString("authMediaId");
                        cacheResult.md5 = result.optString("md5");
                        cacheResult.localMatch = true;
                        t.logInfoForced("[Upload] local match the file");
                        // With no observer the method still returns below, so a cache hit never
                        // starts an upload.
                        if (observer != null) {
                            long len = file.length();
                            // When checkMatch returns true, this method sends nothing itself and
                            // returns. Otherwise it reports full progress, for example
                            // onProgress(5000, 5000, 100) for len 5000, and then onSuccess with
                            // the cached result.
                            boolean found = MatchChecker.checkMatch(params, len, cacheResult, observer); //命中检测
                            if (found) {   //命中直接返回
                                MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);
                                return;
                            } else {
                                MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), false);
                                observer.onProgress(len, len, 100);
                                observer.onSuccess(cacheResult);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        // Once the entry is dropped, the method falls through and uploads as if
                        // nothing had been cached.
                        UploadCache.UploadCacheHolder.getInstance().remove(uniqKey);    //解析异常，则清除该缓存信息
                    }
                }
            }
            MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);
            // Lookup, insert and execute all happen under one lock, so two concurrent requests for
            // the same key cannot both create a task.
            synchronized (tasks) {
                UploadTask4 task = null;
                // Only requests without a CancelHandle join an existing task. A caller with a
                // handle always gets its own task, which then replaces any map entry under the
                // same key.
                if (listener == null && uniqKey != null) {
                    task = tasks.get(uniqKey);
                }
                if (task != null) {
                    task.addCallback(observer);
                } else {    //创建并执行新的任务
                    // mustHasListener true makes createTask ignore any stored record and build a
                    // fresh one from params.
                    task = createTask(uniqKey, params, listener != null);
                    tasks.put(uniqKey, task);
                    task.addCallback(observer);
                    task.listener = listener;
                    // The log holds the cache key, the file name's hash code and the length, not
                    // the path.
                    t.logInfoForced("[Upload] createTask, " + uniqKey + " file:" + file.getName().hashCode() + " len:" + file.length());
                    task.execute();
                }
            }
        } finally {
            if (stopTrace) {
                TraceUploader.closeTraceSession(t);
            }
        }
    }

    /**
     * Prefers a TaskRecord stored in UploadCache under this key when it parses. An empty or
     * unparseable entry, or mustHasListener true, falls back to buildParams.
     */
    public final UploadTask4 createTask(String uniqKey, UploadParams params, boolean mustHasListener) {
        String cachedRecord = UploadCache.UploadCacheHolder.getInstance().findCacheKey(uniqKey);
        TaskRecord record = null;
        if (mustHasListener || TextUtils.isEmpty(cachedRecord) || ((record = UploadTaskBase2.parseUploadInfo(cachedRecord)) == null)) { //没有解析过，或者解析出错，需要重新初始化
            record = buildParams(params);
        }

        // enabled comes from the current params even when the record came from the cache.
        UploadTask4 task = new UploadTask4(uniqKey, record, taskFinishListener);
        task.enabled = params.isEnabled();
        return task;
    }

    /**
     * 构建组合任务
     */
    public final UploadTask4 createDualTask(String uniqKey, UploadParams mainParams, UploadParams subParams, boolean mustHasListener) {
        // Only the main record can come from UploadCache; the sub record is always rebuilt from
        // subParams. Both go into a ChainedRequest, which reports to taskFinishListener like any
        // other task.
        String cachedRecord = UploadCache.UploadCacheHolder.getInstance().findCacheKey(uniqKey);
        TaskRecord record = null;
        if (mustHasListener || TextUtils.isEmpty(cachedRecord) || ((record = UploadTaskBase2.parseUploadInfo(cachedRecord)) == null)) { //没有解析过，或者解析出错，需要重新初始化
            record = buildParams(mainParams);
        }

        TaskRecord secondRecord = buildParams(subParams);
        return new ChainedRequest(uniqKey, record, secondRecord, taskFinishListener);
    }

    /**
     * Returns null for null params or file. The tag joins app id, auth code and version with no
     * separator; for example "12", 1 and 3 give "1213". A null auth type counts as NO_AUTH, as in
     * buildParams.
     */
    public final String buildCacheKey(File file, UploadParams params) {
        if (params == null || file == null) {
            return null;
        }

        MediaIdVersion version = params.getMediaIdVersion();
        // cspace overrides any given version, and a null version counts as V1. For example, cspace
        // false with no version puts V1.value into the tag.
        int ver = params.isCspace() ? MediaIdVersion.CSPACE.value : (version != null ? version.value : MediaIdVersion.V1.value);
        DDStringBuilder cacheKey = DDStringBuilderProxy.getDDStringBuilder();
        cacheKey.append(AccountSession.AppInfoHolder.getInstance().getPrefix());
        cacheKey.append((params.getAuthType() != null ? params.getAuthType() : AuthType.NO_AUTH).value);
        cacheKey.append(ver);
        String tagMd5 = cacheKey.toString();
        String uniqKey = UploadCache.UploadCacheHolder.getInstance().createCacheKey(file, tagMd5);
        return uniqKey;
    }

    /**
     * Uploads a main and a sub local file as one ChainedRequest, with the same cache and sharing
     * rules as the single-file uploadFile. The cache key comes from main alone, so the sub file
     * plays no part in whether a stored result or a running task is reused. A null main or sub
     * returns with no callback.
     */
    public final void uploadDualFiles(UploadParams mainParams, UploadParams subParams, TraceLogger3 trace, final ResultCallback22<UploadResult> observer, CancelHandle listener) {
        if (mainParams == null || subParams == null) {
            return;
        }

        boolean stopTrace = false;
        TraceLogger3 t = trace;
        try {
            if (trace == null) {
                t = TraceUploader.startTrace("WkUploadService", "base");
                stopTrace = true;
            }
            File mainFile = new File(mainParams.getFilePath());
            File subFile = new File(subParams.getFilePath());
            String uniqKey = null;
            // Only main's cache flag counts. With it off, the pair task is stored under the null
            // key and never shared.
            if (mainParams.isCacheEnabled()) {
                uniqKey = buildCacheKey(mainFile, mainParams);
            }
            // 本地命中检测
            UploadResult cacheResult = null;
            // As in uploadFile, TEMP_AUTH on main skips the stored-result lookup; the sub's auth
            // type plays no part here.
            if (mainParams.getAuthType() != AuthType.TEMP_AUTH) { //临时权限不查找本地
                String retBody = UploadCache.UploadCacheHolder.getInstance().getCachedInfo(uniqKey);
                if (!TextUtils.isEmpty(retBody)) {
                    cacheResult = new UploadResult();
                    try {
                        JSONObject result = new JSONObject(retBody);
                        cacheResult.mediaId = result.optString("mediaId");
                        cacheResult.authMediaId = result.optString("authMediaId");
                        cacheResult.md5 = result.optString("md5");
                        cacheResult.localMatch = true;
                        t.logInfoForced("[Upload] local match the file");
                        if (observer != null) {
                            // The sizes are added for the match check and the progress report. A
                            // 1000-byte main and a 200-byte sub give len 1200 and onProgress(1200,
                            // 1200, 100).
                            long len = mainFile.length();
                            len += subFile.length(); //主+副文件大小
                            boolean found = MatchChecker.checkMatch(mainParams, len, cacheResult, observer);//命中检测
                            if (found) {
                                MiscUtils2.recordChannelUpload(mainParams.getFilePath(), mainParams.getBizType(), true);
                                return;
                            } else {
                                MiscUtils2.recordChannelUpload(mainParams.getFilePath(), mainParams.getBizType(), false);
                                observer.onProgress(len, len, 100);
                                observer.onSuccess(cacheResult);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        UploadCache.UploadCacheHolder.getInstance().remove(uniqKey);    //解析异常，则清除该缓存信息
                    }
                }
            }
            // Recorded against main's path and bizType only.
            MiscUtils2.recordChannelUpload(mainParams.getFilePath(), mainParams.getBizType(), true);
            synchronized (tasks) {
                UploadTask4 task = null;
                // Same sharing rule as in uploadFile: no CancelHandle and a non-null key let the
                // observer join the running pair task.
                if (listener == null && uniqKey != null) {
                    task = tasks.get(uniqKey);
                }
                if (task != null) {
                    task.addCallback(observer);
                } else { //创建并执行新的任务
                    task = createDualTask(uniqKey, mainParams, subParams, listener != null);
                    tasks.put(uniqKey, task);
                    task.addCallback(observer);
                    task.listener = listener;
                    // Only main's name hash and length are logged.
                    DDStringBuilder stringBuilder = DDStringBuilderProxy.getDDStringBuilder();
                    stringBuilder.append("[Upload] createTask, ");
                    stringBuilder.append(uniqKey);
                    stringBuilder.append(" file:");
                    stringBuilder.append(mainFile.getName().hashCode());
                    stringBuilder.append(" len:");
                    stringBuilder.append(mainFile.length());
                    t.logInfoForced(stringBuilder.toString());
                    task.execute();
                }
            }
        } finally {
            if (stopTrace) {
                TraceUploader.closeTraceSession(t);
            }
        }
    }

    /**
     * The URI is copied to a local file whose path replaces filePath on params, so the caller's
     * object is changed. A failed copy is reported as CLIENT_INTERRUPTED. The copy is deleted on
     * success and on failure.
     */
    public final void uploadFromUri(UploadParams params, TraceLogger3 trace, final ResultCallback22<UploadResult> observer, CancelHandle listener) {
        // Null params return without notifying the observer. The copy runs on the calling thread,
        // so the public callers in this class queue this method on the shared runner when they are
        // on the main thread.
        if (params == null) {
            return;
        }

        File localFile = MiscUtils2.copyUriToFile(AccountSession.AppInfoHolder.getInstance().getContext(), params.getUri());
        final File tempFile = localFile;
        // Wraps the observer so that the temporary copy is deleted before the caller hears of
        // success or failure.
        ResultCallback22<UploadResult> ob = new ResultCallback22<UploadResult>() {
            @Override
            public void onProgress(long total, long current, int percent) {
                if (observer != null) {
                    observer.onProgress(total, current, percent);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorText) {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }

                if (observer != null) {
                    observer.onFailure(errorCode, errorText);
                }
            }

            @Override
            public void onSuccess(UploadResult response) {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }

                if (observer != null) {
                    observer.onSuccess(response);
                }
            }
        };

        if (localFile != null) {
            params.setFilePath(localFile.getAbsolutePath());
            // Goes through the cached, shared path with the copy's path, so the cache key is built
            // from the copied file, not from the URI.
            uploadFile(params, trace, ob, listener);
        } else {
            UploadErrors.UploadError error = UploadErrors.CLIENT_INTERRUPTED;
            ob.onFailure(error.getCode(), error.getMessage());
        }
    }
}
