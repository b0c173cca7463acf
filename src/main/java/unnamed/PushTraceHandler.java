/*
 * Handles pushed "logup" messages. A message either carries a command, which is sent as a
 * CommandEvent through ListenerRegistry2, or asks for trace logs in a time window to be uploaded.
 * handleMessage checks the connection state, normalizes the time window, completes the callbacks,
 * then dispatches by message type, skipping log uploads once the message's expire time has passed.
 * Two feature switches choose between uploadTraceFile, which builds a gzip and reports its size
 * and result, and TraceUploader.uploadByMode.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.idl.trace.models.PushTraceModel;

import java.io.File;
import java.util.Map;

public class PushTraceHandler extends ReceiverMessageHandler<PushTraceModel> {
    /**
     * The message type value that marks a command push rather than a log upload request.
     */
    public static int CMD_TYPE = 2;

    public PushTraceHandler() {
        super("logup", PushTraceModel.class);
    }

    public final void uploadTraceFile(long start, long end, int level, String branchName, Map<String, String> payload) {
        // Builds a gzip of trace logs for the window, the current user ID as a string, and the
        // branch name. A missing file counts as size 0.
        File file = TraceUploader.buildTraceGzip(AccountSession.AppInfoHolder.getInstance().getContext(), start, end, level, "" + AccountSession.AppInfoHolder.getInstance().getUid(), branchName);
        long fileSize = file != null ? file.length() : 0;
        // With nothing to upload, reports result "miss" with size 0 and stops.
        if (fileSize <= 0) {
            LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
            builder.result = "miss";
            LoggerUploadReporter.reportFileSize(builder.toMap(), 0);
            return;
        }
        // The file size captured above is reported with either outcome; progress updates are
        // ignored.
        TraceUploader.uploadFile(file, payload, new ResultCallback22<String>() {
            @Override
            public void onFailure(int code, String msg) {
                LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
                builder.result = "uploadFail";
                builder.errorCode = code;
                builder.errorDesc = msg;
                LoggerUploadReporter.reportFileSize(builder.toMap(), fileSize);
            }

            @Override
            public void onProgress(long progress, long total, int percent) {
            }

            @Override
            public void onSuccess(String result) {
                LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
                // On success the builder's result field is left at its default.
                LoggerUploadReporter.reportFileSize(builder.toMap(), fileSize);
            }
        });
    }

    @Override
    public void handleMessage(PushTraceModel model, ReceiverMessageHandler.MessageCallbacks callbacks) {
        if (model == null) {
            return;
        }
        // If this check fails, the only effect is that the callback token is set to "not allow".
        if (!AlarmReporter2.getInstance().isConnected()) {
            Log.w("WKLog", "not allow usage statistics");
            callbacks.setToken("not allow");
            return;
        }
        TraceLogger3 traceSpan = null;
        try {
            traceSpan = TraceUploader.startTrace("[TAG] TraceHandler", "base");
            final long startTime = MiscUtils2.longOrZero(model.startTime);
            final long endTime = MiscUtils2.longOrZero(model.endTime);
            long start = startTime;
            long end = endTime;
            // An invalid window (either end not positive, or start after end) collapses to the
            // current instant. For example, start 500 and end 100 both become now.
            if (start <= 0 || end <= 0 || start > end) {
                start = System.currentTimeMillis();
                end = start;
            }
            // The callbacks are completed with false before dispatch, ahead of any upload work.
            CallbackUtils6.complete(callbacks, false);
            int type = MiscUtils2.integerOrZero(model.type);
            if (type == CMD_TYPE) {
                CommandEvent event = new CommandEvent();
                event.command = model.cmd;
                event.parameter = model.parameter;
                traceSpan.logInfoForced("[BASE] recv cmd " + model.cmd);
                ListenerRegistry2.notifyEvent(event);
            } else {
                traceSpan.logInfoForced("[BASE] recv trace");
                int level = MiscUtils2.integerOrZero(model.level);
                // Only level 1 means debug; the upload level passed on is 1 or 0.
                boolean debug = (level == 1);

                // 不过期才上传日志
                if (isNotExpired(model)) {
                    // With this switch on, each branch gets its own gzip upload; otherwise
                    // uploadByMode is used.
                    boolean isDisabled = FeatureSwitches.isLoggerUploadChangeHolmesDisabled();
                    if (isDisabled) {
                        uploadTraceFile(start, end, debug ? 1 : 0, model.bizType, model.callbackParams);
                        // For base and auth, a second upload covers the matching push branch, for
                        // example base_push.
                        if ("base".equals(model.bizType) || "auth".equals(model.bizType)) {
                            String pushBranchName;
                            pushBranchName = StringUtils.getAppendString(model.bizType, "_push");
                            uploadTraceFile(start, end, debug ? 1 : 0, pushBranchName, model.callbackParams);
                        }
                    } else {
                        TraceUploader.uploadByMode(start, end, debug ? 1 : 0, AccountSession.AppInfoHolder.getInstance().getUid() + "",
                                model.bizType, model.callbackParams, null);
                        // The extra push-branch upload on this route is made only when this second
                        // switch is also off.
                        boolean isEnabled = FeatureSwitches.isLoggerUploadChangeHolmesEnabled();
                        if (!isEnabled) {
                            if ("base".equals(model.bizType) || "auth".equals(model.bizType)) {
                                String pushBranchName = StringUtils.getAppendString(model.bizType, "_push");
                                TraceUploader.uploadByMode(start, end, debug ? 1 : 0, AccountSession.AppInfoHolder.getInstance().getUid() + "",
                                        pushBranchName, model.callbackParams, null);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // On any failure the trace session is closed and the error is rethrown; on success the
            // span is ended normally instead.
            TraceUploader.closeTraceSession(traceSpan);
            throw e;
        }
        traceSpan.endTrace();
    }

    public final boolean isNotExpired(PushTraceModel model) {
        long expireTime = MiscUtils2.longOrZero(model.expireTime);
        // An expireTime of 0 means no expiry. Otherwise the message has expired from that
        // millisecond on.
        if (expireTime != 0 && System.currentTimeMillis() >= expireTime) {
            return false;
        }
        return true;
    }

}
