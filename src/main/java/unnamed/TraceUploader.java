/*
 * Builds compressed trace logs for a time range, uploads them and reports the resulting media id.
 * Each logging helper sends its message to the connection handler's logger when one exists;
 * otherwise it opens a short trace session under "<id>/<bizType><traceSuffix>" and ends it in
 * finally. The static uploadChannel and its getCount() choose the source: with no channel or count
 * 0 a file is built from the trace store, count 2 takes the channel's file, and count 1 uploads
 * both. Uploads try UploadClient first and fall back to the HTTP media uploader. A success deletes
 * the local file before reporting, and a failure copies it to the external cache and deletes it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.doraemon.ChannelTypeUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.trace.Trace;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.idl.log.models.UploadModel;
import com.selrovel.protocol.media.MediaIdEncodingException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import androidx.annotation.Nullable;

public class TraceUploader {

    public static final String LOG_TAG = "TraceUtils";
    /**
     * Passed through SecureDataCodec.staticDecrypt in reportUploadResult to get the alarm robot
     * address for the non-global channel; the next constant is used when
     * ChannelTypeUtils.isGlobal() is true.
     */
    public static final String ROBOT_URL_CN    = "PpVbl/akKHczxVa+xjvmZyfSkN3NwO1/Cz3Vam/sXVdTS5T8LSqP9Bc4TnxJPMEiETcM3qIiH0aiw5kSzy1LK/HniVONa10fr+CwAiJnU8Fl7UnR57jdy+gQmsmbOP7nO7Fr0NJG82asSttrbKIQmGhAQuQLBhwCKKttnlbG6S0=";
    public static final String ROBOT_URL_GLOBAL = "PpVbl/akKHczxVa+xjvmZyfSkN3NwO1/Cz3Vam/sXVdTS5T8LSqP9Bc4TnxJPMEingtcrmO1qsla5MYXkRnalRcqIa/DiLgaQJakMO9MVN6D7hY3uBVqVJVfvOhg/DGCqxKpP0mFEJ1jir5chx520+GyF8KS+QQAb9w5pZdRPWE=";
    /**
     * copyFailedTraceToCache uses this one name for every failed upload it copies into the
     * external cache dir.
     */
    public static final String FAIL_TRACE_FILE_NAME = "uploadFailTrace.zip";
    /**
     * getCount() on this is read as the upload mode (0, 1 or 2). In uploadByMode and
     * uploadZipTraceFile a null channel takes the same path as mode 0.
     */
    public static FileCache uploadChannel; // 上传通道
    /**
     * Appended to every trace session's bizType path. It stays empty until setTraceSuffix is given
     * a non-empty value.
     */
    public static String traceSuffix = "";

    /** Audit日志记录 */
    public static void logAudit (final String tag, final Object ...logs) {
        // In running mode 1 the message goes only to logcat at error level. Otherwise it is traced
        // with no tag under bizType "im", prefixed by "[Audit] [tag] ".
        if (Doraemon.getRunningMode() == 1) {
            Log.e("[Audit] [" + tag + "]", CommonUtils.getAppendString(logs));
        } else {
            logTrace(null, StringUtils.getAppendString("[Audit] [", tag, "] ", CommonUtils.getAppendString(logs)), "im");
        }
    }

    /**
     * Same split as logAudit, but here the logcat tag is fixed and the caller's tag appears only
     * in the traced text.
     */
    public static void logCardPreload (String tag, Object ...logs) {
        if (Doraemon.getRunningMode() == 1) {
            Log.e("CardPreload", CommonUtils.getAppendString(logs));
        } else {
            logTrace(null, StringUtils.getAppendString("[CardPreload] [", tag, "] ", CommonUtils.getAppendString(logs)), "im");
        }
    }

    /*
    * SyncSdk日志记录
    * */
    public static void logSyncSdk(final String tag, final Object ...logs) {
        // Same split as logAudit; the traced copy is filed under bizType "sync_sdk".
        if (Doraemon.getRunningMode() == 1) {
            Log.e("[SyncSDK] [" + tag + "]", CommonUtils.getAppendString(logs));
        } else {
            logTrace(null, StringUtils.getAppendString("[SyncSdk] [", tag, "] ", CommonUtils.getAppendString(logs)), "sync_sdk");
        }
    }

    /*
    * SyncV2日志记录
    * */
    public static void logSyncV2(final String tag, final Object ...logs) {
        // Same split as logAudit; the traced copy is filed under bizType "sync_v2".
        if (Doraemon.getRunningMode() == 1) {
            Log.e("[SyncV2] [" + tag + "]", CommonUtils.getAppendString(logs));
        } else {
            logTrace(null, StringUtils.getAppendString("[SyncV2] [", tag, "] ", CommonUtils.getAppendString(logs)), "sync_v2");
        }
    }

    /**
     * newSession only matters when no connection handler exists. false delegates to logTrace,
     * which files the message under the current uid. true opens a session under id 0 instead of
     * the uid.
     */
    public static void logTraceWithFlag(String tag, String msg, String bizType, boolean newSession) {
        TraceLogger2 logger = WkManager.getConnectionHandler();
        if (logger != null) {
            logger.log(bizType, tag, msg);
        } else {
            if (!newSession) {
                logTrace(tag, msg, bizType);
                return;
            }
            TraceLogger3 tl = null;
            try {
                tl = startTraceWithId(tag, bizType, 0);
                tl.logInfo(false, msg);
            } finally {
                // Runs even if logInfo throws, so the session is always ended; null is accepted
                // for the case where starting the session itself threw.
                closeTraceSession(tl);
            }
        }
    }

    /**
     * Every upload step in this class reports through here under bizType "base". Without a
     * handler, each call opens and ends its own trace session keyed by the tag and filed under the
     * current uid.
     */
    public static void logTrace(String tag, String msg, String bizType) {
        TraceLogger2 logger = WkManager.getConnectionHandler();
        if (logger != null) {
            logger.log(bizType, tag, msg);
        } else {
            TraceLogger3 tl = null;
            try {
                tl = startTrace(tag, bizType);
                tl.logInfo(false, msg);
            } finally {
                closeTraceSession(tl);
            }
        }
    }

    /**
     * Error-level counterpart of logTrace with the same routing.
     */
    public static void logTraceError(String tag, String msg, String bizType) {
        TraceLogger2 logger = WkManager.getConnectionHandler();
        if (logger != null) {
            logger.logError(bizType, tag, msg);
        } else {
            TraceLogger3 tl = null;
            try {
                tl = startTrace(tag, bizType);
                tl.logError(msg);
            } finally {
                closeTraceSession(tl);
            }
        }
    }

    /**
     * Error-level counterpart of logTraceWithFlag. With newSession false it falls back to
     * logTraceError under the uid, and with true it uses id 0.
     */
    public static void logTraceErrorWithFlag(String tag, String msg, String bizType, boolean newSession) {
        TraceLogger2 logger = WkManager.getConnectionHandler();
        if (logger != null) {
            logger.logError(bizType, tag, msg);
        } else {
            if (!newSession) {
                logTraceError(tag, msg, bizType);
                return;
            }
            TraceLogger3 tl = null;
            try {
                tl = startTraceWithId(tag, bizType, 0);
                tl.logError(msg);
            } finally {
                closeTraceSession(tl);
            }
        }
    }

    /**
     * 上传
     * @param fromTime
     * @param toTime
     * @param type
     * @param bizType   多个业务用whitespace分割
     * @param data
     */
    public static void uploadByMode(final long fromTime, final long toTime, int type, String postfix, String bizType, Map<String, String> data, final ResultCallback22<String> listener) {
        // Logs -1 as the mode when no channel is set.
        logTrace(LOG_TAG, "upload, uploadMode=" + (uploadChannel == null ? "-1" : uploadChannel.getCount()) + ", bizType=" + bizType, "base");
        if (uploadChannel == null) {
            // No channel: a gzip for this range is built from the trace store and uploaded with
            // the caller's listener.
            uploadFile(buildTraceGzip(AccountSession.AppInfoHolder.getInstance().getContext(), fromTime, toTime, type, postfix, bizType), data, listener);
        } else {
            // A mode other than 0, 1 or 2 uploads nothing and never calls the listener.
            int mode = uploadChannel.getCount();
            if (mode == 0) {
                uploadFile(buildTraceGzip(AccountSession.AppInfoHolder.getInstance().getContext(), fromTime, toTime, type, postfix, bizType), data, listener);
            } else if (mode == 2) {
                uploadFile(LogUploadConfig.isFilterByBizType()
                        ? uploadChannel.getFileWithSuffixes(fromTime, toTime, splitBizTypes(bizType))
                        : uploadChannel.getFile(fromTime, toTime), data, listener);
            } else if (mode == 1) {
                // Mode 1 uploads both the gzip and the channel file. Only the gzip reports to the
                // listener, so the caller hears one result, but each successful upload still goes
                // through reportUploadResult.
                uploadFile(buildTraceGzip(AccountSession.AppInfoHolder.getInstance().getContext(), fromTime, toTime, type, postfix, bizType), data, listener);
                uploadFile(uploadChannel.getFile(fromTime, toTime), data, null);
            }
        }
    }

    /**
     * 上传一天的所有日志
     * @param day
     * @param type
     */
    public static void uploadDay(Date day, int type, String postfix, String bizType) {
        // Both calendars are set to local midnight of day, and "to" moves one day ahead before 1
        // ms is subtracted. The range is inclusive, e.g. a 24-hour day starting at T gives T to
        // T+86399999.
        Calendar from = Calendar.getInstance(); //today
        from.setTime(day);
        from.set(Calendar.HOUR_OF_DAY,0);from.set(Calendar.MINUTE,0);from.set(Calendar.SECOND,0);from.set(Calendar.MILLISECOND,0);
        Calendar to = Calendar.getInstance();
        to.setTime(day);
        to.set(Calendar.HOUR_OF_DAY,0);to.set(Calendar.MINUTE,0);to.set(Calendar.SECOND,0);to.set(Calendar.MILLISECOND,0);
        to.add(Calendar.DAY_OF_MONTH,1);
        uploadTimeRange(from.getTimeInMillis(), to.getTimeInMillis()-1, type, postfix, bizType);

    }

    /**
     * 上传一段时间内的日志文件
     * @param fromTime
     * @param toTime
     * @param type
     * @param bizType   多个业务用whitespace分割
     */
    public static void uploadTimeRange(long fromTime, long toTime, int type, String postfix, String bizType) {
        // This map becomes the UploadModel's callbackParams once the upload succeeds. uuid makes
        // each request distinct, and targetUid reads "uid@corpId".
        Map<String, String> data = new HashMap<String, String>();
        data.put("pushTime", System.currentTimeMillis()+"");
        data.put("uuid", UUID.randomUUID().toString());
        data.put("targetUid", AccountSession.AppInfoHolder.getInstance().getUid() + "@" + AccountSession.AppInfoHolder.getInstance().getCorpId());
        data.put("startTime", fromTime+"");
        data.put("endTime", toTime+"");
        data.put("bizType", bizType);

        // No listener is passed, so the outcome shows only in the trace.
        uploadByMode(fromTime, toTime, type, postfix, bizType,data, null);
    }

    /**
     * Like uploadTimeRange, but the caller supplies the callback data map as it is.
     */
    public static void uploadTimeRangeWithParams(long fromTime, long toTime, int type, String postfix, String bizType, Map<String, String> data) {
        uploadByMode(fromTime, toTime, type, postfix, bizType, data, null);
    }

    /**
     * 上传日志文件，成功后上报结果
     * @param file
     */
    public static void uploadFile(final File file, final Map<String, String> data, final ResultCallback22<String> listener)  {
        // A null file (buildTraceGzip returns null on IOException) or an empty file fails at once
        // with -1; nothing is uploaded or reported.
        if (file == null || file.length() == 0) {
            logTrace(LOG_TAG, "upload trace file empty", "base");
            if (listener != null) {
                listener.onFailure(-1, "upload trace file empty");
            }
            return;
        }
        logTrace(LOG_TAG, "upload trace : " + file.getAbsolutePath(), "base");

        UploadParams params = new UploadParams();
        params.filePath = file.getPath();
        // Every upload is tagged "log" whatever trace bizType was collected. Unlike uploadZipFile,
        // no auth type or media id version is set here.
        params.bizType = "log";

        uploadViaMultiChannel(params, new ResultCallback22<String>() {
            @Override
            public void onProgress(long total, long progress, int percent) {
                if (listener != null) {
                    listener.onProgress(total, progress, percent);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                // Reached once both channels have been tried: the file is copied to the cache and
                // deleted, and the listener gets -1.
                handleFailedFile(file, listener);
            }

            @Override
            public void onSuccess(String mediaId) {
                // The local file is deleted before reporting, so it is gone even if the report
                // fails.
                file.delete();
                reportUploadResult(mediaId, listener, data);
            }
        });
    }

    /**
     * Uploads a channel file straight through MediaUploader, bypassing UploadClient, for a user
     * who is not logged in. Only the listener hears the result; nothing is sent to the log service
     * or the robot.
     */
    public static void uploadHolmesWithoutLogin(final FileCache uploader, long fromTime, long toTime, final ResultCallback22<String> listener) {
        if (uploader == null) {
            if (listener != null) {
                listener.onFailure(-1, "holmes uploader is null");
            }
            return;
        }
        final File file = uploader.getFile(fromTime, toTime);
        if (file.length() <= 0) {
            // Running mode 4 suppresses the informational traces, while the success and failure
            // traces are written in every mode.
            if (4 != Doraemon.getRunningMode()) {
                logTrace(LOG_TAG, "uploadHolmesWithoutLogin, file empty", "base");
            }
            if (listener != null) {
                listener.onFailure(-1, "holmes file is empty");
            }
        } else {
            MediaUploadListener uploadListener = new MediaUploadListener() {

                @Override
                public void onFailure(String reason) {
                    logTrace(LOG_TAG, "uploadHolmesWithoutLogin fail, reason=" + reason, "base");
                    if (listener != null) {
                        listener.onFailure(-1, "upload no login failed");
                    }
                    // The listener is told before the copy, and copyFailedTraceToCache deletes the
                    // file afterwards.
                    copyFailedTraceToCache(file);
                }

                @Override
                public void onSuccess(String mediaId) {
                    logTrace(LOG_TAG, "uploadHolmesWithoutLogin success, mediaId=" + mediaId, "base");
                    file.delete();
                    try {
                        if (listener != null) {
                            // The listener receives the download URL, not the raw media id. If
                            // conversion throws, the listener gets onFailure.
                            listener.onSuccess(MediaIdCodec.toDownloadUrl(mediaId, null, false));
                        }
                    } catch (MediaIdEncodingException e) {
                        e.printStackTrace();
                        listener.onFailure(-1, "upload no login failed");
                    }
                }
            };
            // 5242880 is 5 × 1024 × 1024 bytes; a file of exactly that size is still sent whole.
            long fileLength = file.length();
            // 超过5MB时分片上传
            boolean bySlice = fileLength > 5242880L;
            if (4 != Doraemon.getRunningMode()) {
                logTrace(LOG_TAG, "uploadHolmesWithoutLogin, fileLength=" + fileLength + ", bySlice=" + bySlice, "base");
            }
            if (bySlice) {
                MediaUploader.uploadBySlice(file, uploadListener);
            } else {
                MediaUploader.upload(file, uploadListener);
            }
        }
    }

    /**
     * Uses the same inclusive day range as uploadDay but passes the listener on and chooses by
     * login state. A logged-in user goes through uploadByMode. Otherwise a mode-2 channel uploads
     * its file directly, and any other case builds a gzip and uploads it without UploadClient.
     */
    public static void uploadDayAuto(Date day, int type, String postfix, String bizType, final ResultCallback22<String> listener) {
        Calendar from = Calendar.getInstance(); //today
        from.setTime(day);
        from.set(Calendar.HOUR_OF_DAY,0);
        from.set(Calendar.MILLISECOND,0);
        from.set(Calendar.SECOND,0);
        from.set(Calendar.MINUTE,0);
        Calendar to = Calendar.getInstance();
        to.setTime(day);
        to.set(Calendar.HOUR_OF_DAY,0);
        to.set(Calendar.MILLISECOND,0);
        to.set(Calendar.SECOND,0);
        to.set(Calendar.MINUTE,0);
        to.add(Calendar.DAY_OF_MONTH,1);
        // startTime and endTime here equal the fromTime and toTime computed below.
        Map<String, String> data = new HashMap<String, String>();
        data.put("pushTime", System.currentTimeMillis() + "");
        data.put("uuid", UUID.randomUUID().toString());
        data.put("targetUid", AccountSession.AppInfoHolder.getInstance().getUid() + "@" + AccountSession.AppInfoHolder.getInstance().getCorpId());
        data.put("startTime", from.getTimeInMillis() + "");
        data.put("endTime", (to.getTimeInMillis() - 1) + "");
        data.put("bizType", bizType);

        long fromTime = from.getTimeInMillis();
        long toTime = to.getTimeInMillis() - 1;
        if (AccountSession.AppInfoHolder.getInstance().isLogin()) {
            uploadByMode(fromTime, toTime, type, postfix, bizType, data, listener);
        } else {
            if (4 != Doraemon.getRunningMode()) {
                logTrace(LOG_TAG, "uploadWithoutLogin, uploadMode=" + ((uploadChannel == null) ? -1 : uploadChannel.getCount()), "base");
            }
            if (uploadChannel != null && uploadChannel.getCount() == 2) {
                uploadHolmesWithoutLogin(uploadChannel, fromTime, toTime, listener);
            } else {
                uploadWithoutLogin(fromTime, toTime, type, postfix, bizType, data, listener);
            }
        }
    }

    /**
     * 未登录时上传日志文件
     */
    public static void uploadWithoutLogin(final long fromTime, final long toTime, int type, String postfix, String bizType, final Map<String, String> data, final ResultCallback22<String> listener) {
        // The gzip goes to MediaUploader.upload in one piece, with no 5 MB slicing and no
        // UploadClient attempt. On success only the listener hears of it, as a download URL.
        final File file = buildTraceGzip(AccountSession.AppInfoHolder.getInstance().getContext(), fromTime, toTime, type, postfix, bizType);
        MediaUploader.upload(file, new MediaUploadListener() {

            @Override
            public void onFailure(String reason) {
                logTrace(LOG_TAG, "uploadWithoutLogin fail, reason=" + reason, "base");
                if (listener != null) {
                    listener.onFailure(-1, "upload no login failed, reason=" + reason);
                }
                // copyFailedTraceToCache also deletes the file.
                copyFailedTraceToCache(file);
            }

            @Override
            public void onSuccess(String mediaId) {
                logTrace(LOG_TAG, "uploadWithoutLogin success, mediaId=" + mediaId, "base");
                file.delete();
                try {
                    if (listener != null) {
                        listener.onSuccess(MediaIdCodec.toDownloadUrl(mediaId, null, false));
                    }
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                    listener.onFailure(-1, "upload no login failed, reason=" + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Uploads a zip through uploadViaMultiChannel with CDN_ONLY auth and V2 media ids, so an
     * UploadClient result is read with getMediaIdV2. On success the file is deleted and the
     * listener gets a download URL. With needHuoYan, the raw media id and range are also sent
     * through sendUploadModel. On failure the file is copied to the cache and deleted.
     */
    public static void uploadZipFile(final File file, final long from, final long to, final boolean needHuoYan, final @Nullable ResultCallback22<String> listener) {
        if (4 != Doraemon.getRunningMode()) {
            logTrace(LOG_TAG, "uploadZipFile, file=" + (file == null ? "" : file.getAbsolutePath()) + ", size=" + (file == null ? 0 : file.length()), "base");
        }

        // A null, missing or empty file fails at once with -1.
        if (file == null || !file.exists() || file.length() <= 0) {
            logTrace(LOG_TAG, "upload trace file empty", "base");
            if (listener != null) {
                listener.onFailure(-1, "upload trace file empty");
            }
        } else {
            UploadParams params = new UploadParams();
            params.filePath = file.getPath();
            params.bizType = "log";
            UploadParams.AuthType authType = UploadParams.AuthType.CDN_ONLY;
            if (authType != null) {
                params.authType = authType;
            }
            UploadParams.MediaIdVersion mediaIdVersion = UploadParams.MediaIdVersion.V2;
            if (mediaIdVersion != null) {
                params.mediaIdVersion = mediaIdVersion;
            }
            uploadViaMultiChannel(params, new ResultCallback22<String>() {
                @Override
                public void onProgress(long total, long progress, int percent) {
                    if (listener != null) {
                        listener.onProgress(total, progress, percent);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorDesc) {
                    rejectFileUpload(file, listener);
                }

                @Override
                public void onSuccess(String mediaId) {
                    file.delete();
                    // An exception before the listener has been told of success is turned into
                    // onFailure.
                    boolean notified = false;
                    try {
                        if (listener != null) {
                            listener.onSuccess(MediaIdCodec.toDownloadUrl(mediaId, null, false));
                            notified = true;
                        }
                        // This runs after the listener has been notified, so an exception from
                        // sendUploadModel is swallowed rather than producing a second result.
                        if (needHuoYan) {
                            sendUploadModel(mediaId, from, to);
                        }
                    } catch (Exception e) {
                        if (listener != null && !notified) {
                            listener.onFailure(-1, "upload fail, exception=" + e.getLocalizedMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns silently when there is no listener. bizTypes must be non-empty and the uid positive,
     * or the listener fails at once. The work runs in thread group "uploadZipTraceFile" with
     * concurrency set to 1 and IMMEDIATE priority, and the mode is chosen as in uploadByMode, but
     * with zip files and the biz types as suffixes.
     */
    public static void uploadZipTraceFile(final long from, final long to, final boolean needHuoYan, final ResultCallback22<String> listener, final String ...bizTypes) {
        if (listener == null) {
            return;
        }
        if (bizTypes == null || bizTypes.length == 0) {
            listener.onFailure(-1, "wrong bizTypes");
            return;
        }
        if (AccountSession.AppInfoHolder.getInstance().getUid() <= 0) {
            listener.onFailure(-1, "wrong OpenId");
            return;
        }
        if (4 != Doraemon.getRunningMode()) {
            logTrace(LOG_TAG, "uploadZipTraceFile, uploadMode=" + ((uploadChannel == null) ? -1 : uploadChannel.getCount()), "base");
        }
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("uploadZipTraceFile");
        thread.setGroupConcurrents(1);
        thread.setPriority(Priority.IMMEDIATE);
        thread.start("uploadZipTraceFile", new Runnable() {
            @Override
            public void run() {
                // Copied to a local so that a concurrent setUploadChannel cannot change the
                // channel between the null check and getCount.
                final FileCache channel = uploadChannel;
                if (channel == null || channel.getCount() == 0) {
                    // The uid string is used as the postfix, which is the first path segment read
                    // from the trace store alongside "0".
                    final File file = buildTraceZip(Doraemon.getContext(), from, to, 0, String.valueOf(AccountSession.AppInfoHolder.getInstance().getUid()), bizTypes);
                    uploadZipFile(file, from, to, needHuoYan, listener);
                } else {
                    // A mode other than 1 or 2 builds nothing and never calls the listener.
                    int mode = channel.getCount();
                    if (mode == 1) {
                        final File file = buildTraceZip(Doraemon.getContext(), from, to, 0, String.valueOf(AccountSession.AppInfoHolder.getInstance().getUid()), bizTypes);
                        uploadZipFile(file, from, to, needHuoYan, listener);
                        // In mode 1 the channel file is uploaded as well but reports to no
                        // listener; with needHuoYan, both uploads are sent on.
                        uploadZipFile(channel.getFileWithSuffixes(from, to, bizTypes), from, to, needHuoYan, null);
                    } else if (mode == 2) {
                        uploadZipFile(channel.getFileWithSuffixes(from, to, bizTypes), from, to, needHuoYan, listener);
                    }
                }
            }
        });
    }

    /**
     * Public alias of reportUploadResult.
     */
    public static void reportMediaId(String mediaId, ResultCallback22<String> listener, Map<String, String> callbackParams) {
        reportUploadResult(mediaId, listener, callbackParams);
    }

    /**
     * Public alias of handleFailedFile.
     */
    public static void rejectFileUpload(File file, ResultCallback22<String> listener) {
        handleFailedFile(file, listener);
    }

    public static FileCache getUploadChannel() {
        return uploadChannel;
    }

    public static File buildTraceZipFromArray(Context context, long from, long to, int type, String postfix, String[] bizTypes) {
        return buildTraceZip(context, from, to, type, postfix, bizTypes);
    }

    public static void uploadZipFileWithFlag(File file, long from, long to, boolean needHuoYan, ResultCallback22<String> listener) {
        uploadZipFile(file, from, to, needHuoYan, listener);
    }

    public static void uploadHolmesRange(String mediaId, long from, long to) {
        sendUploadModel(mediaId, from, to);
    }

    public static void uploadHttp(UploadParams params, ResultCallback22<String> listener) {
        uploadViaHttpChannel(params, listener);
    }

    /**
     * Opens a session under the current uid with spanValue as the biz type and tag as the trace
     * id, then logs content under tagValue as a key-value entry.
     */
    public static void writeTrace(String tag, String content, String tagValue, String spanValue) {
        TraceLogger3 logger = null;
        try {
            logger = startTrace(tag, spanValue);
            logger.logKeyValue(content, tagValue);
        } finally {
            closeTraceSession(logger);
        }
    }

    /**
     * Keeps a copy of a failed upload as uploadFailTrace.zip in the external cache dir and shows a
     * toast with its path. Once the existence check passes, the source is deleted in every case,
     * even when the copy is skipped or throws.
     */
    public static void copyFailedTraceToCache(final File file) {
        if (file == null || !file.exists()) {
            return;
        }

        try {
            // Returning here still runs finally, so .txt files are deleted without being copied.
            if(file.getName().contains(".txt")) {
                return;
            }
            Context context = Doraemon.getContext();
            if (context != null) {
                File targetDir = context.getExternalCacheDir();
                if (targetDir != null) {
                    targetDir.mkdirs();
                    final File target = new File(targetDir, FAIL_TRACE_FILE_NAME);

                    FileUtils.copyFile(file, target);
                    // An exception from the toast, e.g. on a thread without a Looper, is swallowed
                    // by the catch below after the copy has been made.
                    Toast.makeText(context, "拷贝日志缓存目录：" + target.getAbsolutePath(),Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // 拷贝失败时忽略，文件照常删除
        } finally {
            file.delete();
        }

    }

    /**
     * Uploads the file at params' path with MediaUploader, sliced above 5 MB, and treats an empty
     * media id as a failure with -1. Only filePath is read from params, and the listener is
     * dereferenced without a null check.
     */
    public static void uploadViaHttpChannel(final UploadParams params, final ResultCallback22<String> listener) {
        final String filePath = params.getFilePath();
        final File file = new File(filePath);

        long fileLength = file.length();
        // 超过5MB时分片上传
        boolean bySlice = fileLength > 5242880L;
        logTrace(LOG_TAG, "doUploadWithHttpChannel, fileLength=" + fileLength + ", bySlice=" + bySlice, "base");

        MediaUploadListener uploadListener = new MediaUploadListener() {
            @Override
            public void onFailure(String reason) {
                logTrace(LOG_TAG, "doUploadWithHttpChannel, failReason=" + reason, "base");
                listener.onFailure(-1, reason);
            }

            @Override
            public void onSuccess(String mediaId) {
                logTrace(LOG_TAG, "doUploadWithHttpChannel success, mediaId=" + mediaId, "base");
                if (TextUtils.isEmpty(mediaId)) {
                    // Routed through onFailure so that the failure trace and the listener call
                    // happen in one place.
                    onFailure("HttpUpload mediaId is empty");
                } else {
                    listener.onSuccess(mediaId);
                }
            }
        };
        if (bySlice) {
            MediaUploader.uploadBySlice(file, uploadListener);
        } else {
            MediaUploader.upload(file, uploadListener);
        }
    }

    /**
     * Tries UploadClient first. An error, a null result or an empty media id makes it try again
     * through uploadViaHttpChannel with the same params and listener. A null listener is only
     * logged, while null params fail the listener with -1.
     */
    public static void uploadViaMultiChannel(final UploadParams params, final ResultCallback22<String> listener) {
        if (listener == null) {
            logTrace(LOG_TAG, "uploadMediaIdListener is null", "base");
            return;
        }
        if (params == null) {
            listener.onFailure(-1, "params is null");
            logTrace(LOG_TAG, "params is null", "base");
            return;
        }

        logTrace(LOG_TAG, "doUploadWithMultiChannel, filePath=" + params.getFilePath(), "base");
        UploadClient.getInstance().upload(params, new ResultCallback22<UploadResult>() {
            @Override
            public void onProgress(long total, long progress, int percent) {
                listener.onProgress(total, progress, percent);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                logTrace(LOG_TAG, "UploadService exception " + params.getFilePath() + ", errorCode:" + errorCode + ", errorDesc:" + errorDesc, "base");
                uploadViaHttpChannel(params, listener);
            }

            @Override
            public void onSuccess(UploadResult uploadResult) {
                String mediaId = null;
                if (uploadResult == null) {
                    logTrace(LOG_TAG, "UploadService response is null", "base");
                    uploadViaHttpChannel(params, listener);
                    return;
                }
                // The media id is picked by params' version; with neither V1 nor V2 set, mediaId
                // stays null and the HTTP fallback is taken.
                if (UploadParams.MediaIdVersion.V1.equals(params.getMediaIdVersion())) {
                    mediaId = uploadResult.getMediaIdV1();
                } else if (UploadParams.MediaIdVersion.V2.equals(params.getMediaIdVersion())) {
                    mediaId = uploadResult.getMediaIdV2();
                }
                if (TextUtils.isEmpty(mediaId)) {
                    logTrace(LOG_TAG, "UploadService mediaId is empty", "base");
                    uploadViaHttpChannel(params, listener);
                } else {
                    logTrace(LOG_TAG, "UploadService success " + params.getFilePath() + ", mediaId =" + mediaId + ", mediaIdVersion = " + params.getMediaIdVersion(), "base");
                    listener.onSuccess(mediaId);
                }
            }
        });
    }

    /**
     * Writes files/trace/<currentMillis>.zip with one entry "<bizType>.log" per non-empty biz
     * type. Each entry is filled from the trace store under "<postfix>/<bizType>" and then
     * "0/<bizType>", e.g. postfix "123" and "im" read "123/im" and "0/im". Returns null on
     * IOException; when the trace artifact is missing, this is only logged.
     */
    public static File buildTraceZip(Context context, long fromTime, long toTime, int type, String postfix, String... bizTypes) {
        File dir = new File(context.getFilesDir(), "trace");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        File target = new File(dir, Long.toString(System.currentTimeMillis())+".zip");

        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            zos = new ZipOutputStream(fos);
            Trace kde = (Trace) Doraemon.getArtifact("TRACE");
            if (kde != null) {
                Date fd = new Date(fromTime);
                Date td = new Date(toTime);
                if (bizTypes != null && bizTypes.length > 0) {
                    for (String bizType : bizTypes) {
                        if (!TextUtils.isEmpty(bizType)) {
                            ZipEntry entry = new ZipEntry(bizType + ".log");
                            zos.putNextEntry(entry);
                            kde.fill2OutputStream(zos, postfix+File.separator+bizType, type, fd, td);
                            kde.fill2OutputStream(zos, "0"+File.separator+bizType, type, fd, td);
                        }
                        zos.closeEntry();
                    }
                }
            } else {
                Log.w("WKLog", "Trace getArtifact is null");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing also finishes the archive. Close errors are only printed, and target is
            // still returned.
            if (zos != null) {
                try {
                    zos.flush();
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return target;
    }

    /**
     * Writes files/trace/<currentMillis>.gz as one gzip stream fed by three prefixes in turn:
     * postfix, "0" and "-1". With a biz type, only that type's path under each prefix is read,
     * e.g. "123/base", "0/base", "-1/base". With an empty biz type, fillAll2OutputStream is called
     * for each prefix instead. Returns null on IOException.
     */
    public static File buildTraceGzip(Context context, long fromTime, long toTime, int type, String postfix, String bizType) {
        File dir = new File(context.getFilesDir(), "trace");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        File target = new File(dir, Long.toString(System.currentTimeMillis())+".gz");

        GZIPOutputStream gos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            gos = new GZIPOutputStream(fos);
            Trace kde = (Trace) Doraemon.getArtifact("TRACE");
            if (kde != null) {
                Date fd = new Date(fromTime);
                Date td = new Date(toTime);
                if (!TextUtils.isEmpty(bizType)) {
                    kde.fill2OutputStream(gos, postfix+File.separator+bizType, type, fd, td);
                    kde.fill2OutputStream(gos, "0"+File.separator+bizType, type, fd, td);
                    kde.fill2OutputStream(gos, "-1"+File.separator+bizType, type, fd, td);
                } else {
                    kde.fillAll2OutputStream(postfix, gos, type, fd, td);
                    kde.fillAll2OutputStream("0", gos, type, fd, td);
                    kde.fillAll2OutputStream("-1", gos, type, fd, td);
                }
            } else {
                Log.w("WKLog", "Trace getArtifact is null");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (gos != null) {
                try {
                    gos.flush();
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return target;
    }

    /**
     * Copies the file aside, which also deletes it, then fails the listener with the generic
     * "upload fail", so the original error code and text are not passed on.
     */
    public static void handleFailedFile(File file, ResultCallback22<String> listener) {
        copyFailedTraceToCache(file);
        if (listener != null) {
            listener.onFailure(-1, "upload fail");
        }
    }

    /**
     * Tells the listener first, with a download URL or a failure. Whatever the listener gets, it
     * then queues the raw media id and callback data through FireEyeUploadTask at LOW priority.
     * Finally it posts an alarm with the URL and device id to the robot address for the current
     * channel.
     */
    public static void reportUploadResult(String mediaId, ResultCallback22<String> listener, Map<String, String> callbackParams) {
        UploadModel model = new UploadModel();
        model.mediaId = mediaId;
        model.timestamp = System.currentTimeMillis();
        model.callbackParams = callbackParams;
        // These are the same callbackType and zip values that sendUploadModel uses.
        model.callbackType = 1;
        model.zip = 1;
        if (listener != null) {
            if (!TextUtils.isEmpty(mediaId)) {
                try {
                    String token = MediaIdCodec.toDownloadUrl(mediaId, null, false);
                    logTrace(LOG_TAG, "upload trace success, url=" + token, "base");
                    listener.onSuccess(token);
                } catch (Exception e) {
                    listener.onFailure(-1, "upload fail");
                }
            } else {
                listener.onFailure(-1, "upload fail");
            }
        }
        // Runs even when the media id is empty or the listener was failed. No caller callback is
        // given, so the outcome shows only in FireEyeUploadCallback's traces.
        new FireEyeUploadTask(null, false, WkManager.getSharedTaskRunner(), Priority.LOW, model).execute();

        Map<String, String> robotMsg = new HashMap<String, String>();
        robotMsg.put("desc", "用户日志上传成功");
        // "holmes" is chosen by the channel mode at report time, which can differ from the mode
        // used for the upload.
        robotMsg.put("type", (uploadChannel != null && uploadChannel.getCount() == 2) ? "holmes" : "trace");
        String realMediaId = mediaId;
        // If encoding fails, the raw media id is sent as the url.
        try {
            realMediaId = MediaIdCodec.toDownloadUrl(mediaId, null, false);
        } catch (MediaIdEncodingException e) {
            // ignore
        }
        robotMsg.put("url", realMediaId);
        String utdid = DeviceIdProvider.getDeviceId(AccountSession.AppInfoHolder.getInstance().getContext());
        robotMsg.put("utdid", utdid);

        final String robotUrl = SecureDataCodec.staticDecrypt(ChannelTypeUtils.isGlobal()
                ? (ROBOT_URL_GLOBAL) : (ROBOT_URL_CN));
        // An empty address skips only the alarm; the log-service report has already been queued.
        if (TextUtils.isEmpty(robotUrl)) {
            logTrace(LOG_TAG, "robotAlarmUpload, robotUrl is empty", "base");
            return;
        }

        DoraemonSwitch.robotAlarm(robotUrl, robotMsg, 1);
        logTrace(LOG_TAG, "robotAlarmUpload, url=" + realMediaId, "base");
    }

    /**
     * Builds the same callback data as uploadTimeRange, minus bizType, and queues it with the raw
     * media id through HuoYanSendTask at LOW priority with no caller callback.
     */
    public static void sendUploadModel(String mediaId, long from, long to) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("pushTime", String.valueOf(System.currentTimeMillis()));
        data.put("uuid", UUID.randomUUID().toString());
        data.put("targetUid", AccountSession.AppInfoHolder.getInstance().getUid() + "@" + AccountSession.AppInfoHolder.getInstance().getCorpId());
        data.put("startTime", String.valueOf(from));
        data.put("endTime", String.valueOf(to));

        UploadModel model = new UploadModel();
        model.mediaId = mediaId;
        model.timestamp = System.currentTimeMillis();
        model.callbackParams = data;
        model.callbackType = 1;
        model.zip = 1;
        new HuoYanSendTask(null, false, WkManager.getSharedTaskRunner(), Priority.LOW, model).execute();
    }

    /**
     * Accepts null so that finally blocks can call it even when starting the session threw.
     */
    public static void closeTraceSession(TraceLogger3 ts) {
        if (ts != null) {
            ts.endTrace();
        }
    }

    /**
     * The session path is "<toId>/<bizType><traceSuffix>", e.g. toId 0 and "im" with no suffix
     * gives "0/im". A TraceLogger3 is returned even when the trace artifact is missing.
     */
    public static TraceLogger3 startTraceWithId(String traceId, String bizType, long toId) {
        Trace kde = (Trace) Doraemon.getArtifact("TRACE");
        if (kde != null) {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append(toId).append(File.separator).append(bizType).append(traceSuffix);
            kde.startTrace(traceId, sb.toString());
        } else {
            Log.w("WKLog", "Trace getArtifact is null");
        }
        return new TraceLogger3(kde);
    }

    public static void setUploadChannel(FileCache uploadChannel) {
        TraceUploader.uploadChannel = uploadChannel;
    }

    /**
     * A null or empty suffix keeps the previous value, so the suffix cannot be cleared through
     * this method.
     */
    public static void setTraceSuffix(String suffix) {
        if (!TextUtils.isEmpty(suffix)) {
            traceSuffix = StringConcat2.concat("_", suffix);
        }
    }

    /**
     * Like startTraceWithId, with the current uid in place of toId, e.g. uid 123 and "base" give
     * "123/base" plus traceSuffix.
     */
    public static TraceLogger3 startTrace(String traceId, String bizType) {
        Trace kde = (Trace) Doraemon.getArtifact("TRACE");
        if (kde != null) {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append(AccountSession.AppInfoHolder.getInstance().getUid()).append(File.separator).append(bizType).append(traceSuffix);
            kde.startTrace(traceId, sb.toString());
        } else {
            Log.w("WKLog", "Trace getArtifact is null");
        }
        return new TraceLogger3(kde);
    }

    /**
     * Returns null for null or empty input; otherwise it trims and splits on runs of whitespace,
     * e.g. " im  base " gives {"im", "base"}. An all-space string trims to "" and splits to {""}.
     */
    public static String[] splitBizTypes(String bizTypes) {
        if (TextUtils.isEmpty(bizTypes)) {
            return null;
        }
        return bizTypes.trim().split("\\s+");
    }

}
