/*
 * Uploads a log file through TraceUploader and reports the outcome, with the file size, through
 * LoggerUploadReporter tagged "holmes" with login set. Success deletes the local file before
 * reporting; failure hands it to TraceUploader.copyFailedTraceToCache and sends the error code and
 * message.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public class HolmesPullLoginHandler extends BaseUploadHandler {
    public static final String LOG_PREFIX = "[HolmesPullLoginHandler] ";
    public static final int LOGIN_TASK_ID = 52001;
    public static final String LOGIN_TASK_TYPE = "52";

    public HolmesPullLoginHandler() {
        // The base class receives task type "52" and task id 52001 along with SYNC_A.
        super(SyncMode2.SYNC_A, LOGIN_TASK_TYPE, LOGIN_TASK_ID);
    }

    @Override
    public boolean isUploadEnabled() {
        // Always true, so this handler never opts out of uploading.
        return true;
    }

    @Override
    public void uploadLogFile(final Map extraParams, final File logFile) {
        UploadParams uploadParams = new UploadParams();
        uploadParams.filePath = logFile.getPath();
        uploadParams.logType = "log";
        // Read once before uploading, so both reports carry the pre-upload length even after the
        // file is deleted or copied.
        final long fileSize = logFile.length();
        // Files larger than 5 MB are compressed before upload.
        if (fileSize > 5242880) {
            uploadParams.compress = true;
        }
        TraceUploader.uploadViaMultiChannel(uploadParams, new ResultCallback22<String>() {
            // Progress updates are ignored; only the final outcome is reported.
            @Override
            public void onProgress(long uploaded, long total, int percentage) {
            }

            @Override
            public void onSuccess(String result) {
                logFile.delete();
                HolmesPullLoginHandler.this.reportUploadSuccess(result, extraParams, fileSize);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                HolmesPullLoginHandler.this.reportUploadFailure(errorCode, errorMsg, logFile, fileSize);
            }
        });
    }

    public final void reportUploadSuccess(String response, Map extraParams, long fileSize) {
        logUploadResult(response, extraParams);
        LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
        builder.loggerType = "holmes";
        builder.result = "success";
        builder.login = true;
        LoggerUploadReporter.reportFileSize(builder.toMap(), fileSize);
    }

    public final void reportUploadFailure(int errorCode, String message, File logFile, long fileSize) {
        TraceUploader.copyFailedTraceToCache(logFile);
        LoggerUploadReporter.UploadEventBuilder builder = new LoggerUploadReporter.UploadEventBuilder();
        builder.loggerType = "holmes";
        builder.result = "uploadFail";
        builder.errorCode = errorCode;
        builder.errorDesc = message;
        builder.login = true;
        LoggerUploadReporter.reportFileSize(builder.toMap(), fileSize);
    }
}
