/*
 * Turns upload requests into executed task objects. The requests arrive as a file, in-memory data,
 * a main file plus a thumbnail, a single file, or legacy path/notifier calls. For cacheable file
 * uploads it first looks up a stored result (mediaId, authMediaId, md5) in UploadCache and reports
 * it as a local match instead of uploading. Otherwise it either joins an in-flight UploadTask4
 * found by cache key or creates and executes a new one. The tasks map is the shared state: every
 * access synchronizes on it, and finished tasks leave it through taskListener and onTaskFinished.
 * Each entry point runs inside a trace session that is ended on normal exit and closed before a
 * thrown error is rethrown.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.EncyptSmallSecretUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements UploadService; the legacy methods adapt ResultCallback22 events to Notifier calls.
 */
public class UploadServiceImpl implements UploadService {
    /**
     * In-flight file and pair tasks keyed by cache key, so a later request for the same key
     * without a cancel handle attaches its callback to the running task. Entries are removed by
     * onTaskFinished and reset.
     */
    public final Map<String, UploadTask4> tasks = new HashMap<>();

    /**
     * 这里做一个注册，让上传任务执行完毕之后能够通知当前层级。
     */
    public UploadTask4.CompletionHandler taskListener = new UploadTask4.CompletionHandler() {
        @Override
        public void post(String id, Runnable runnable) {
            // Every task completion goes through onTaskFinished, so the map entry is dropped
            // before the task's follow-up runnable is scheduled.
            onTaskFinished(id, runnable);
        }
    };

    /**
     * Removes the entry under the map lock, then submits the runnable to the shared runner after
     * the lock is released. A new request for the same key arriving after the removal creates a
     * fresh task.
     */
    @Override
    public void onTaskFinished(String id, Runnable runnable) {
        synchronized (tasks) {
            tasks.remove(id);
        }

        WkManager.getSharedTaskRunner().execute(runnable);
    }

    /**
     * Validates params, then runs a labelled block in which each early exit logs the problem,
     * reports it to the callback where possible and breaks to endTrace. If the file is readable,
     * it tries the local cache, then an in-flight task, and finally creates a new task.
     */
    @Override
    public void uploadFile(UploadParams params, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle) {
        // May throw before any trace session exists, so that failure is neither traced nor
        // reported through the callback; it ignores a null params.
        validateParams(params);

        // Declared outside try so the catch can close the session; endTrace runs only when the
        // block completes or breaks normally.
        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("[TAG] UploadService", "base");
            upload: {
                // Without a callback nothing can be reported, so this only logs and starts no
                // task.
                if (callback == null) {
                    trace.logError("[Upload] observer is null");
                    break upload;
                }

                if (params == null || TextUtils.isEmpty(params.getFilePath())) {
                    trace.logError("[Upload] params or path is null");
                    UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                File file = new File(params.getFilePath());
                // checkFileReadable itself reports FILE_NOT_FOUND or FILE_READ_ERROR to the
                // callback.
                if (!checkFileReadable(file, trace, callback)) {
                    break upload;
                }

                // 首先看本地缓存有没有结果
                String cacheKey = null;
                // cacheKey stays null when caching is disabled; such a request is never joined to
                // an existing task below.
                if (params.isCacheEnabled()) {
                    cacheKey = buildCacheKey(file, params);
                }
                // TEMP_AUTH requests skip the lookup entirely and always go on to the task path.
                if (params.getAuthType() != UploadParams.AuthType.TEMP_AUTH) { // 临时鉴权不支持缓存
                    String cachedResult = UploadCache.UploadCacheHolder.getInstance().getCachedInfo(cacheKey);
                    if (!TextUtils.isEmpty(cachedResult)) {
                        UploadResult result = new UploadResult();
                        try {
                            // optString yields an empty string for a missing field, so a partial
                            // cached record still produces a result.
                            JSONObject json = new JSONObject(cachedResult);
                            result.mediaId = json.optString("mediaId");
                            result.authMediaId = json.optString("authMediaId");
                            result.md5 = json.optString("md5");
                            result.localMatch = true;

                            long fileLen = file.length();
                            trace.logInfoForced("[Upload] local match the file");

                            // When checkMatch returns false, the cached result is reported as
                            // complete: for a 1,000-byte file the callback gets onProgress(1000,
                            // 1000, 100) and then onSuccess. When it returns true, this method
                            // makes no callback itself, having passed the callback to checkMatch,
                            // and starts no task.
                            if (!MatchChecker.checkMatch(params,fileLen,result,callback)) {
                                MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), false);
                                callback.onProgress(fileLen, fileLen, 100);
                                callback.onSuccess(result);
                                break upload;
                            }

                            MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);
                            break upload;
                        } catch (Exception e) {
                            // Any exception in the block above, such as unparsable JSON, discards
                            // the cached entry and falls through to a real upload.
                            UploadCache.UploadCacheHolder.INSTANCE.remove(cacheKey);
                        }
                    }
                }

                MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);

                // 首先检查队列中是否已有本文件
                UploadTask4 task;
                synchronized (tasks) {
                    // Only requests without a cancel handle that have a cache key can join an
                    // existing task. A request with a cancel handle always gets its own task, and
                    // createTask is told to re-upload, ignoring saved upload info.
                    if (cancelHandle == null && cacheKey != null && (task = tasks.get(cacheKey)) != null) {
                        task.addCallback(callback);
                    } else {

                        task = createTask(
                                cacheKey, params, cancelHandle != null);

                        // The task is registered under the lock before execute, so a concurrent
                        // call for the same key finds it.
                        tasks.put(cacheKey, task);
                        task.addCallback(callback);
                        // The cancel handle is attached before execute so the task sees it from
                        // the start.
                        task.listener = cancelHandle;

                        // Logs only the hash of the file name, not the name itself.
                        trace.logInfoForced("[Upload] createTask, " + cacheKey + " file:" + file.getName().hashCode() + " len:" + file.length());
                        task.execute();
                    }
                }
            }
        } catch (Throwable e) {
            TraceUploader.closeTraceSession(trace);
            throw e;
        }
        trace.endTrace();
    }

    /**
     * Data-only payloads go to an UploadTask3 that is neither cached, deduplicated nor stored in
     * tasks. A payload carrying a path is handed to uploadFile instead.
     */
    @Override
    public void uploadData(DataPayload dataParams, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle) {
        validateParams(dataParams);

        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("[TAG] UploadService", "base");
            upload: {
                if (callback == null) {
                    trace.logError("[Upload] observer is null");
                    break upload;
                }

                // Null is checked here because validateParams lets a null payload through.
                if (dataParams == null) {
                    trace.logError("[Upload] params is null");
                    UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                String path = dataParams.getFilePath();
                byte[] data = dataParams.getData();

                // Fails only when both sources are empty; for example, a path of "" and a
                // zero-length array yield UPLOAD_PARAM_EMPTY.
                if (TextUtils.isEmpty(path) && (data == null || data.length == 0)) {
                    trace.logError("[Upload] filepath and data is empty");
                    UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                // A path takes precedence even when bytes are also present. uploadFile opens and
                // ends its own trace session, and this one ends after the break.
                if (!TextUtils.isEmpty(path)) {
                    trace.logError("[Upload] do upload file");
                    // 上传文件
                    uploadFile(dataParams, callback, cancelHandle);
                    break upload;
                }

                // 构造任务
                TaskRecord req = buildUploadRequest(dataParams);
                UploadTask3 task = new UploadTask3(req);
                task.enabled = dataParams.isEnabled();
                task.addCallback(callback);
                task.listener = cancelHandle;

                // data is non-empty at this point, since an empty path was only allowed through
                // with bytes present.
                trace.logInfoForced("[Upload] createTask, file data len:" + data.length);
                task.execute();
            }
        } catch (Throwable e) {
            TraceUploader.closeTraceSession(trace);
            throw e;
        }
        trace.endTrace();
    }

    /**
     * Uploads a main file together with a thumbnail as one chained task. It falls back to a plain
     * uploadFile when the thumbnail is missing or unreadable. Caching and deduplication are keyed
     * on the main file alone.
     */
    @Override
    public void uploadFilePair(UploadParams params, UploadParams thumbParams, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle) {
        validateParams(params);
        validateParams(thumbParams);

        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("[TAG] UploadService", "base");
            upload: {
                if (callback == null) {
                    trace.logError("[Upload] observer is null");
                    break upload;
                }

                if (params == null || TextUtils.isEmpty(params.getFilePath())) {
                    trace.logError("[Upload] params or path is null");
                    UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                // A missing thumbnail is not an error; the main file is uploaded on its own.
                if (thumbParams == null || TextUtils.isEmpty(thumbParams.getFilePath())) {
                    // 无缩略图时上传主文件
                    uploadFile(params, callback, cancelHandle);
                    break upload;
                }

                File file = new File(params.getFilePath());
                if (!checkFileReadable(file, trace, callback)) {
                    break upload;
                }

                File thumbFile = new File(thumbParams.getFilePath());
                // A null callback keeps a thumbnail problem from reaching the caller, which then
                // only sees the fallback upload.
                if (!checkFileReadable(thumbFile, trace, null)) {
                    // 缩略图文件异常时上传主文件
                    uploadFile(params, callback, cancelHandle);
                    break upload;
                }

                // The thumbnail has no influence on the key, so two pairs with the same main file
                // share cached results and in-flight tasks.
                String cacheKey = null;
                if (params.isCacheEnabled()) {
                    // 只用主文件做key
                    cacheKey = buildCacheKey(file, params);
                }

                // 首先看本地缓存有没有结果
                if (params.getAuthType() != UploadParams.AuthType.TEMP_AUTH) { // 临时鉴权不支持缓存
                    String cachedResult = UploadCache.UploadCacheHolder.getInstance().getCachedInfo(cacheKey);
                    if (!TextUtils.isEmpty(cachedResult)) {
                        UploadResult result = new UploadResult();
                        try {
                            JSONObject json = new JSONObject(cachedResult);
                            result.mediaId = json.optString("mediaId");
                            result.authMediaId = json.optString("authMediaId");
                            result.md5 = json.optString("md5");
                            result.localMatch = true;

                            trace.logInfoForced("[Upload] local match the file");

                            // The reported size covers both files; a 900-byte main file and a
                            // 100-byte thumbnail give onProgress(1000, 1000, 100).
                            long fileLen = file.length() + thumbFile.length();
                            if (!MatchChecker.checkMatch(params,fileLen,result,callback)) {
                                MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), false);
                                callback.onProgress(fileLen, fileLen, 100);
                                callback.onSuccess(result);
                                break upload;
                            }

                            MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);
                            break upload;
                        } catch (Exception e) {
                            UploadCache.UploadCacheHolder.INSTANCE.remove(cacheKey);
                        }
                    }
                }

                // 首先检查队列中是否已有本文件
                UploadTask4 task;
                synchronized (tasks) {
                    // Unlike uploadFile, the channel upload is recorded inside the lock, still
                    // before the join-or-create decision.
                    MiscUtils2.recordChannelUpload(params.getFilePath(), params.getBizType(), true);

                    if (cancelHandle == null && cacheKey != null && (task = tasks.get(cacheKey)) != null) {
                        task.addCallback(callback);
                    } else {

                        // Saved upload info can resume only the main file; the thumbnail request
                        // is always built fresh.
                        task = createDualTask(cacheKey, params, thumbParams, cancelHandle != null);

                        tasks.put(cacheKey, task);
                        task.addCallback(callback);
                        task.listener = cancelHandle;

                        // Logs the main file's length only.
                        trace.logInfoForced(DDStringBuilderProxy.getDDStringBuilder()
                                .append("[Upload] createTask, ").append(cacheKey)
                                .append(" file:").append(file.getName().hashCode())
                                .append(" len:").append(file.length()).toString());
                        task.execute();
                    }
                }
            }
        } catch (Throwable e) {
            TraceUploader.closeTraceSession(trace);
            throw e;
        }
        trace.endTrace();
    }

    /**
     * Uploads one file through UploadTask2 with no cache lookup, no deduplication and no entry in
     * tasks.
     */
    @Override
    public void uploadSingleFile(UploadParams params, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle) {
        validateParams(params);

        TraceLogger3 trace = null;
        try {
            trace = TraceUploader.startTrace("[TAG] UploadService", "base");
            upload: {
                if (callback == null) {
                    // Unlike the other entry points, a null callback is not logged here.
                    break upload;
                }

                if (params == null || TextUtils.isEmpty(params.getFilePath())) {
                    trace.logError("[Upload] params or path is null");
                    UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                File file = new File(params.getFilePath());
                // A missing file and an unreadable file both report FILE_NOT_FOUND, whereas
                // checkFileReadable separates FILE_READ_ERROR.
                if (!file.exists() ||!file.canRead()) {
                    trace.logError("[Upload] file is invalid");
                    UploadErrors.UploadError info = UploadErrors.FILE_NOT_FOUND;
                    callback.onFailure(info.getCode(), info.getMessage());
                    break upload;
                }

                TaskRecord req = buildUploadRequest(params);
                UploadTask2 task = new UploadTask2(req);
                task.enabled = params.isEnabled();
                task.addCallback(callback);
                task.listener = cancelHandle;

                trace.logInfoForced("[Upload] createTask, file:" + file.getName().hashCode() + " len:" + file.length());
                task.execute();
            }
        } catch (Throwable e) {
            TraceUploader.closeTraceSession(trace);
            throw e;
        }
        trace.endTrace();
    }

    /**
     * Routes through uploadFileCallback with no cancel handle, so the request can join an
     * in-flight task.
     */
    @Deprecated
    @Override
    public void uploadLegacyParams(UploadParams params, Notifier notifier) {
        uploadFileCallback(params, notifier, null);
    }

    @Deprecated
    @Override
    public void uploadLegacyFile(File file, Notifier notifier) {
        // A null file can only be reported to the notifier; with no notifier the call does
        // nothing.
        if (file == null) {
            if (notifier != null) {
                UploadErrors.UploadError info = UploadErrors.UPLOAD_PARAM_EMPTY;
                notifier.notifyCode(
                        "000000",
                        info.getCode(), info.getMessage());
            }
            return;
        }

        uploadPathLegacy(file.getPath(), notifier);
    }

    /**
     * Wraps a bare path in new UploadParams with only filePath set, and uploads without a cancel
     * handle.
     */
    @Deprecated
    @Override
    public void uploadPath(String path, ResultCallback22<UploadResult> callback) {
        UploadParams params = new UploadParams();
        params.filePath = path;

        uploadFileDefault(params, callback);
    }

    @Deprecated
    @Override
    public void uploadPathLegacy(String path, Notifier notifier) {
        UploadParams params = new UploadParams();
        params.filePath = path;

        uploadLegacyParams(params, notifier);
    }

    @Deprecated
    @Override
    public void uploadPathWithType(String path, String type, final Notifier notifier, CancelHandle cancelHandle) {
        UploadParams params = new UploadParams();
        params.filePath = path;
        // The type argument is stored in the userId field, which buildUploadRequest copies to the
        // request.
        params.userId = type;

        uploadSingleFile(params, new ResultCallback22<UploadResult>() {

            @Override
            public void onFailure(int code, String message) {
                if (notifier != null) {
                    notifier.notifyCode(
                            "000000",
                            code, message);
                }
            }

            @Override
            public void onProgress(long totalSize, long dealedSize, int percent) {
                if (notifier != null) {
                    // Sizes are narrowed to int, so a value of 2^31 bytes or more wraps to a
                    // different, possibly negative, number.
                    notifier.notifyCounts(
                            "000000",
                            (int) totalSize, (int) dealedSize, percent);
                }
            }

            @Override
            public void onSuccess(UploadResult ret) {
                // A null result is turned into an UNKNOWN_ERROR notification with a fixed message
                // rather than a text notification.
                if (notifier != null) {
                    if (ret != null) {
                        String mediaId = ret.getMediaId();
                        notifier.notifyText("000000", mediaId);
                    } else {
                        notifier.notifyCode(
                                "000000",
                                UploadErrors.UNKNOWN_ERROR.getCode(),
                                "upload response is null"
                        );
                    }
                }
            }
        }, cancelHandle);
    }

    @Override
    public void uploadDataDefault(DataPayload params, ResultCallback22<UploadResult> callback) {
        // Passing no cancel handle makes file-backed payloads eligible to join an in-flight task.
        uploadData(params, callback, null);
    }

    @Override
    public void uploadFileDefault(UploadParams params, ResultCallback22<UploadResult> callback) {
        uploadFile(params, callback, null);
    }

    @Deprecated
    @Override
    public void uploadFileCallback(
            UploadParams params,
            final Notifier notifier,
            CancelHandle listener) {
        // validateParams runs here and again inside uploadFile; the second call repeats the same
        // check.
        validateParams(params);
        uploadFile(params, new ResultCallback22<UploadResult>() {
            @Override
            public void onFailure(int code, String message) {
                if (notifier != null) {
                    notifier.notifyCode(
                            "000000",
                            code, message);
                }
            }

            @Override
            public void onProgress(long totalSize, long dealedSize, int percent) {
                if (notifier != null) {
                    notifier.notifyCounts(
                            "000000",
                            (int) totalSize, (int) dealedSize, percent);
                }
            }

            @Override
            public void onSuccess(UploadResult ret) {
                if (notifier != null) {
                    if (ret != null) {
                        String mediaId = ret.getMediaId();
                        notifier.notifyText("000000", mediaId);
                    } else {
                        notifier.notifyCode(
                                "000000",
                                UploadErrors.UNKNOWN_ERROR.getCode(),
                                "upload response is null"
                        );
                    }
                }
            }
        }, listener);
    }

    /**
     * Translates UploadParams into a TaskRecord, returning null for null params. For a path, the
     * MIME type comes from its extension: "/x/a.jpg" gives "jpg", which MimeTypeMap maps to
     * "image/jpeg". A data-only payload uses its label as the MIME type instead.
     */
    public final TaskRecord buildUploadRequest(UploadParams params) {
        if (params == null) {
            return null;
        }

        TaskRecord req = new TaskRecord();

        if (params instanceof DataPayload) {
            req.setFilePath(params.getFilePath());

            DataPayload dataParams = (DataPayload)params;
            req.setData(dataParams.getData());

            if (!TextUtils.isEmpty(params.getFilePath())) {
                // 有上传文件
                req.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(params.getFilePath()));
            } else {
                // 上传数据
                req.mimeType = dataParams.getLabel();
            }
        } else {
            req.setFilePath(params.getFilePath());
            req.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(params.getFilePath()));
        }

        req.userId = params.getUserId();
        req.encrypted = params.isEncrypted();
        // Encryption implies cspace, so an encrypted request is marked cspace even when isCspace
        // is false.
        req.cspace = params.isEncrypted() || params.isCspace();
        // Cspace overrides any explicit media id version; with neither set, the version is left
        // unset on the request.
        if (params.isCspace()) {
            req.setMediaIdVer(UploadParams.MediaIdVersion.CSPACE.value);
        } else if (params.getMediaIdVersion() != null) {
            req.setMediaIdVer(params.getMediaIdVersion().value);
        }
        // A null auth type is sent as NO_AUTH, matching the default buildCacheKey uses.
        if (params.getAuthType() == null) {
            req.setAuthType(UploadParams.AuthType.NO_AUTH.value);
        } else {
            req.setAuthType(params.getAuthType().value);
        }

        req.tag = params.getTag();
        req.setBizType(params.getBizType());

        if (params.needMd5()) {
            // A missing original path is passed to failIfDebug, and the possibly empty path is
            // still copied.
            if (TextUtils.isEmpty(params.getOriginalPath())) {
                DebugExceptionHelper.failIfDebug("Original file path is necessary for check md5.");
            }
            req.originalPath = params.getOriginalPath();
        }

        return req;
    }

    /**
     * Resumes the main request from saved upload info found for the key. A fresh request is built
     * when reUpload is true, no info is stored or the info does not parse. The thumbnail request
     * is always built fresh.
     */
    public final UploadTask4 createDualTask(String cacheKey, UploadParams params, UploadParams thumbParams, boolean reUpload) {
        TaskRecord req = null;

        String id = UploadCache.UploadCacheHolder.getInstance().findCacheKey(cacheKey);
        if ( reUpload
                || TextUtils.isEmpty(id)
                || (req = UploadTaskBase2.parseUploadInfo(id)) == null) {
            req = buildUploadRequest(params);
        }

        TaskRecord req2 = buildUploadRequest(thumbParams);
        return new ChainedRequest(cacheKey, req, req2, taskListener);
    }

    /**
     * Same resume-or-build choice as createDualTask for one file, then copies the enabled flag
     * onto the task.
     */
    public final UploadTask4 createTask(String cacheKey, UploadParams params, boolean reUpload) {
        TaskRecord req = null;

        String id = UploadCache.UploadCacheHolder.getInstance().findCacheKey(cacheKey);
        if ( reUpload
                || TextUtils.isEmpty(id)
                || (req = UploadTaskBase2.parseUploadInfo(id)) == null) {
            req = buildUploadRequest(params);
        }

        UploadTask4 task = new UploadTask4(cacheKey, req, taskListener);
        task.enabled = params.isEnabled();
        return task;
    }

    /**
     * Returns null when file or params is null. Otherwise extras concatenates the app prefix, the
     * auth type value and the media id version. Cspace forces the CSPACE version, and a null
     * version counts as V1. As an example, a prefix "a", an auth value of 2 and version 1 give
     * extras "a21", which createCacheKey combines with the file.
     */
    public final String buildCacheKey(File file, UploadParams params) {
        String cacheKey = null;
        if (params != null && file != null) {
            UploadParams.MediaIdVersion mediaIdVersion = params.getMediaIdVersion();
            int version;
            if (params.isCspace()) {
                version = UploadParams.MediaIdVersion.CSPACE.value;
            } else {
                version = (mediaIdVersion == null ? UploadParams.MediaIdVersion.V1 : mediaIdVersion).value;
            }

            DDStringBuilder extrasBuilder = DDStringBuilderProxy.getDDStringBuilder();
            extrasBuilder.append(AccountSession.AppInfoHolder.getInstance().getPrefix())
                    .append((params.getAuthType() == null ? UploadParams.AuthType.NO_AUTH : params.getAuthType()).value)
                    .append(version);
            String extras = extrasBuilder.toString();
            cacheKey = UploadCache.UploadCacheHolder.getInstance().createCacheKey(file, extras);
        }
        return cacheKey;
    }

    /**
     * Returns false silently for null. A missing file reports FILE_NOT_FOUND and an unreadable
     * file reports FILE_READ_ERROR. Both trace and callback are optional, and paths are logged
     * only after encryptAndBase64.
     */
    public final boolean checkFileReadable(File file, TraceLogger3 trace, ResultCallback22<UploadResult> callback) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            if (trace != null) {
                trace.logError(String.format("[Upload] file not exist: %s", EncyptSmallSecretUtil.encryptAndBase64(file.getPath())));
            }
            if (callback != null) {
                UploadErrors.UploadError info = UploadErrors.FILE_NOT_FOUND;
                callback.onFailure(info.getCode(), info.getMessage());
            }
            return false;
        }

        if (!file.canRead()) {
            // a path containing a NUL character is reported as invalid
            boolean valid = TextUtils.isEmpty(file.getPath()) || file.getPath().indexOf(0) < 0;
            // valid affects only the log line, never the result; indexOf(0) looks for the
            // character with code 0.
            if (trace != null) {
                trace.logError(String.format(
                        "[Upload] file cannot read:valid=%b,path=%s", valid, EncyptSmallSecretUtil.encryptAndBase64(file.getPath())));
            }
            if (callback != null) {
                UploadErrors.UploadError info = UploadErrors.FILE_READ_ERROR;
                callback.onFailure(info.getCode(), info.getMessage());
            }
            return false;
        }

        return true;
    }

    /**
     * Drops all entries so new requests cannot join earlier tasks. Those tasks still run and later
     * call onTaskFinished, whose remove of an absent key does nothing.
     */
    @Override
    public void reset() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    /**
     * Checks bizType only when params are non-null and the running mode is 1; an empty bizType
     * then throws before any trace session or callback is involved.
     */
    public final void validateParams(UploadParams param) {
        if (param != null && Doraemon.getRunningMode() == 1) {
            if (TextUtils.isEmpty(param.getBizType())) {
                throw new RuntimeException("Upload param 'bizType' is necessary.");
            }
        }
    }
}
