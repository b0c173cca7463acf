/*
 * Logs how the done report for a log collection command ended, either on success or on an RPC
 * exception.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback for ClientLogIService.uploadLogDone.
 */
public final class ReportLogCallback extends RpcCallback<Void> {
    public final String commandId;
    public final String logId;

    public ReportLogCallback(String commandId, String logId) {
        this.commandId = commandId;
        this.logId = logId;
    }

    /**
     * The code and reason go to CheckedLogBuilder.create with the message prefix, and the command
     * id and code are appended.
     */
    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        StringBuilder sb = CheckedLogBuilder.create(code, "code", reason, "reason", "[clientLogCollect] report failed commandId=").append(this.commandId).append(" code=").append(code);
        DingerLogger.logError("DingerEventPush", sb.toString());
    }

    /**
     * hasLog is true only when a log id was reported, so false marks a failed upload.
     */
    @Override
    public void onSuccess(@Nullable Void p0) {
        DingerLogger.logError("DingerEventPush", "[clientLogCollect] report done commandId=" + this.commandId + " hasLog=" + (this.logId != null));
    }
}
