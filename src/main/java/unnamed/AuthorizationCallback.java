/*
 * Handles the reply to the upload-task request made by FileUploadService. It reports that step,
 * then does one of three things: asks again once when the returned grant has expired, fails the
 * upload, or passes the granted target to the upload handler with a SpaceUploadCallback that
 * carries the chain on. The retry count travels with each attempt, so this class and
 * SpaceUploadCallback share one retry between them.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AuthorizationCallback implements Callback<UploadFileResult> {
    public final FileUploadCallback $callback;
    public final File $file;
    public final int $retryCount;
    public final FileUploadService this$0;
    public final UploadFileRequest $request;

    public AuthorizationCallback(UploadFileRequest uploadFileRequest, int i, FileUploadService fileUploadService, FileUploadCallback uploadResultCallback, File file) {
        this.$request = uploadFileRequest;
        this.this$0 = fileUploadService;
        this.$callback = uploadResultCallback;
        this.$file = file;
        this.$retryCount = i;
    }

    @Override
    public void onSuccess(@NotNull UploadFileResult t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // The task creation is logged as a success before the expiry check, so an expired grant
        // still produces this success report.
        UploadUtils.reportUploadSuccess$default(this.$request.file, "create_upload_file_task", true, null, null, 12, null);
        if (UploadUtils.isAuthorizationExpired(t)) {
            // A first attempt (count 0) asks again with count 1; a second expiry then fails.
            if (this.$retryCount < 1) {
                FileUploadService.retryAuthorization(this.this$0, this.$request, this.$callback, this.$retryCount + 1);
                return;
            } else {
                UploadUtils.reportUploadFailure(this.$request.file, "upload_file_to_space", false, "dinger_oss_authorization_expired", "A1 OSS authorization is expired");
                this.$callback.onFailure("dinger_oss_authorization_expired", "A1 OSS authorization is expired");
                return;
            }
        }
        // The upload target comes from the task result. The result and the unchanged retry count
        // go into the next callback, so a retryable upload failure can still restart from the
        // grant request.
        FileUploadService.getUploadService(this.this$0).handle(new UploadFile(this.$file.getAbsolutePath(), this.$file.getName(), null, 4, null), t.target, new SpaceUploadCallback(this.$callback, this.$request, this.this$0, t, this.$retryCount));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        UploadUtils.reportUploadFailure(this.$request.file, "create_upload_file_task", false, code, msg);
        this.$callback.onFailure(code, msg);
    }
}
