/*
 * Receives the outcome of a log commit request, forwards it as a readable message to a
 * ResultCallback17, then records the outcome with VolumeReporter. On failure the message carries
 * the code, the reason and the throwable's stack trace, or nothing after "Throwable=" when no
 * throwable is given. On success it carries the response's success flag and resultSizeMap, each
 * printed as null when the response is null.
 */
package unnamed;

import com.alibaba.android.holmes.loghub.models.LogCommitResponse;
import androidx.annotation.Nullable;
import java.util.Arrays;

public final class CommitLogsCallback extends ApiCallbackWithCode<LogCommitResponse>  {
    public final ResultCallback17 resultCallback;

    public CommitLogsCallback(ResultCallback17 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onFailure(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
        this.resultCallback.onFailure(MessageBuilder.build("LogHubUploadIService commitLogs commit fail, code=", code, ", reason=", reason, ", Throwable=").append((null == throwable) ? "" : Arrays.toString(throwable.getStackTrace())).toString());
        VolumeReporter.INSTANCE.reportCommitFail(code, reason);
    }

    @Override
    public void onSuccess(@Nullable LogCommitResponse response) {
        this.resultCallback.success(("LogHubUploadIService commitLogs commit success, success=" + (response != null ? response.success : null) + " resultSizeMap=" + (response != null ? response.resultSizeMap : null)));
        VolumeReporter.INSTANCE.reportCommitSuccess();
    }
}
