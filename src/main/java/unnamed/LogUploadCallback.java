/*
 * Reports the outcome of one log collection upload for the command id it holds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Log upload callback for a client log collect command.
 */
public final class LogUploadCallback implements UploadLogCallback {
    public final String commandId;

    public LogUploadCallback(String commandId) {
        this.commandId = commandId;
    }

    /**
     * On success, passes the uploaded log id on to the dispatcher's done report.
     */
    @Override
    public void onSuccess(@NotNull UploadLogResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        TextBuilderUtils.appendAndLog(new StringBuilder("[clientLogCollect] upload success commandId=").append(commandId).append(" logId="), result.logId, "DingerEventPush");
        DingerEventPushDispatcher.INSTANCE.uploadLogDone2(commandId, result.logId);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int progress) {
    }

    /**
     * A failed upload is still reported as done, with a null log id, after the error code is
     * logged.
     */
    @Override
    public void onError(@NotNull UploadLogError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        DingerLogger.logDebug("DingerEventPush", "[clientLogCollect] upload failed commandId=" + commandId + " code=" + error.code);
        DingerEventPushDispatcher.INSTANCE.uploadLogDone2(commandId, (String) null);
    }
}
