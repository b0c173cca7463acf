/*
 * Handles pushed PushTraceModel batches, acknowledging the push on every exit, including when
 * processing throws. Models whose type equals cmdType are forwarded as CommandEvent. Every other
 * model requests an upload of trace logs for its time range, skipped when expired. One trace
 * session is opened before the loop and closed on both normal and failing exits. A feature switch
 * picks between building and uploading a gzip file locally and handing the upload to
 * TraceUploader.uploadByMode.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.idl.trace.models.PushTraceModel;

import java.io.File;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class TraceSyncHandler extends TypedMessageListener<PushTraceModel> {

    /**
     * A static and mutable value shared by all instances; a model whose type equals it is treated
     * as a command.
     */
    public static int cmdType = 2;

    public TraceSyncHandler() {
        super(SyncMode2.SYNC_A, "12", 12301, PushTraceModel.class);
    }

    @Override
    public void onReceive(@Nullable List<PushTraceModel> pushTraceModels, @Nullable SyncAck ack) {
        // An empty or null batch is acknowledged without opening a trace session.
        if (pushTraceModels == null || pushTraceModels.isEmpty()) {
            CallbackUtils6.completeAck(ack);
            return;
        }
        // When AlarmReporter2 reports no connection, the batch is acknowledged and dropped.
        if (!AlarmReporter2.getInstance().isConnected()) {
            Log.w("WKLog", "TraceSyncHandler not allow usage statistics");
            CallbackUtils6.completeAck(ack);
            return;
        }
        TraceLogger3 logSession = null;
        try {
            // The session must be ended in both exits: endTrace after success, closeTraceSession
            // in the catch block.
            logSession = TraceUploader.startTrace("[TAG] TraceSyncHandler", "base");

            for (PushTraceModel model : pushTraceModels) {
                if (model == null) {
                    continue;
                }
                long start = MiscUtils2.longOrZero(model.startTime);
                long end = MiscUtils2.longOrZero(model.endTime);
                // A missing, zero or reversed range collapses to a single instant at the current
                // time, so a model with startTime 200 and endTime 100 uploads from now to now.
                if (start <= 0 || end <= 0 || start > end) {
                    start = System.currentTimeMillis();
                    end = start;
                }

                // Commands skip the expiry check and ignore the time range.
                if (MiscUtils2.integerOrZero(model.type) == cmdType) {
                    CommandEvent taskCmd = new CommandEvent();
                    taskCmd.command = model.cmd;
                    taskCmd.parameter = model.parameter;
                    logSession.logInfoForced("[TraceSyncHandler] recv cmd " + model.cmd);
                    ListenerRegistry2.notifyEvent(taskCmd);
                    continue;
                }
                logSession.logInfoForced("[TraceSyncHandler] recv trace");
                // A level of exactly 1 becomes the upload flag 1; any other value, including a
                // missing level, becomes 0.
                boolean needPriIpUpload = (MiscUtils2.integerOrZero(model.level) == 1);
                // Expiry is checked only after the receive has been logged, so expired traces
                // still appear in the session log.
                if (!isNotExpired(model)) {
                    continue;
                }
                if (FeatureSwitches.isLoggerUploadChangeHolmesDisabled()) {
                    // Local path: base and auth models are uploaded twice, the second time under
                    // the biz type with "_push" appended.
                    uploadTrace(start, end, needPriIpUpload ? 1 : 0, model.bizType, model.callbackParams);

                    if ("base".equals(model.bizType) || "auth".equals(model.bizType)) {
                        uploadTrace(start, end, needPriIpUpload ? 1 : 0,
                                StringUtils.getAppendString(model.bizType, "_push"),
                                model.callbackParams);
                    }
                } else {
                    // The user id is converted to a string before it is passed with the model's
                    // own biz type.
                    TraceUploader.uploadByMode(start, end, needPriIpUpload ? 1 : 0, AccountSession.AppInfoHolder.getInstance().getUid() + "", model.bizType, model.callbackParams, null);
                    // moves on to the next model
                    if (FeatureSwitches.isLoggerUploadChangeHolmesEnabled()) {
                        continue;
                    }

                    // Reached only when isLoggerUploadChangeHolmesEnabled is false. Otherwise the
                    // loop has already moved on to the next model.
                    if ("base".equals(model.bizType) || "auth".equals(model.bizType)) {
                        String mode = StringUtils.getAppendString(model.bizType, "_push");
                        TraceUploader.uploadByMode(start, end, needPriIpUpload ? 1 : 0, AccountSession.AppInfoHolder.getInstance().getUid() + "", mode, model.callbackParams, null);
                    }
                }
            }
        } catch (Throwable e) {
            // Acknowledges the push and closes the session before rethrowing, so a failed batch is
            // still acknowledged.
            CallbackUtils6.completeAck(ack);
            TraceUploader.closeTraceSession(logSession);
            throw e;
        }
        CallbackUtils6.completeAck(ack);
        logSession.endTrace();
    }

    public final boolean isNotExpired(PushTraceModel model) {
        // A missing or zero expireTime means the model never expires; otherwise it is valid only
        // while the current time is strictly before expireTime.
        long expire = MiscUtils2.longOrZero(model.expireTime);
        return expire == 0 || System.currentTimeMillis() < expire;
    }

    public final void uploadTrace(long start, long end, int needPriIpUpload, String bizType, Map<String, String> callbackParams) {
        // Builds a gzip of the logs between start and end for the current user and biz type; the
        // result may be null.
        File data = TraceUploader.buildTraceGzip(
                AccountSession.AppInfoHolder.getInstance().getContext(),
                start,
                end,
                needPriIpUpload,
                AccountSession.AppInfoHolder.getInstance().getUid() + "",
                bizType);
        long length = data == null ? 0 : data.length();
        // With no file or an empty one, a "miss" is reported with size 0 and nothing is uploaded.
        if (length <= 0) {
            LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
            builder.result = "miss";
            LoggerUploadReporter.reportFileSize(builder.toMap(), 0L);
            return;
        }
        // Both outcomes report the file size measured before the upload; success keeps the
        // builder's default result, and failure records the error code and message.
        TraceUploader.uploadFile(data, callbackParams, new ResultCallback22<String>() {
            @Override
            public void onSuccess(String data) {
                LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
                LoggerUploadReporter.reportFileSize(builder.toMap(), length);
            }

            @Override
            public void onProgress(long uploaded, long total, int percent) {

            }

            @Override
            public void onFailure(int code, String errorMessage) {
                LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
                builder.result = "uploadFail";
                builder.errorCode = code;
                builder.errorDesc = errorMessage;
                LoggerUploadReporter.reportFileSize(builder.toMap(), length);
            }
        });
    }
}
