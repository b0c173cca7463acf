/*
 * Wraps a caller's upload callback. It logs each outcome with the request's deviceId and fid, then
 * forwards the file or error unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class UploadFileCallback implements Callback5<ManagedMinutesFile> {
    public final UploadFileRequest uploadRequest;

    public final Callback5<ManagedMinutesFile> callback;

    public UploadFileCallback(UploadFileRequest uploadRequest, Callback5<ManagedMinutesFile> callback) {
        this.uploadRequest = uploadRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull ManagedMinutesFile t) {
        Intrinsics.checkNotNullParameter(t, "t");
        StringBuilder builder = new StringBuilder();
        builder.append("[uploadFile] ");
        builder.append("success deviceId=" + this.uploadRequest.deviceId + " fid=" + this.uploadRequest.fid + " fileId=");
        // The fileId comes from the returned file, not from the request, so the log shows the id
        // the upload produced.
        builder.append(t.fileId);
        // Success is logged at error level, the same as failures.
        AppLog.logError("DingerFileService", builder.toString());
        this.callback.onSuccess(t);
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        StringBuilder builder = new StringBuilder();
        builder.append("[uploadFile] ");
        builder.append("failed deviceId=" + this.uploadRequest.deviceId + " fid=" + this.uploadRequest.fid + " code=" + code + " msg=" + msg);
        AppLog.logError("DingerFileService", builder.toString());
        // Logging comes first, so the failure is recorded before the caller sees it.
        this.callback.onException(code, msg);
    }
}
