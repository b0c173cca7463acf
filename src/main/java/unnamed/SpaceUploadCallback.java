/*
 * Receives the outcome of sending the main file to the granted target. Success logs the step and
 * hands over to the sidecar stage with a remote file ID. A failure either restarts from the grant
 * request or ends the upload. Progress passes straight to the caller.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nDingerFileUploadService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileUploadService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileUploadService$requestAuthorizationAndUpload$1$onSuccess$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,269:1\n1#2:270\n*E\n"})
public final class SpaceUploadCallback implements UploadCallback {
    public final FileUploadCallback $callback;
    // Checked like AuthorizationCallback's count, so the two callbacks together allow one restart
    // per upload.
    public final int $retryCount;
    public final UploadFileRequest $request;
    public final FileUploadService this$0;
    public final UploadFileResult $uploadResult;

    public SpaceUploadCallback(FileUploadCallback uploadResultCallback, UploadFileRequest uploadFileRequest, FileUploadService fileUploadService, UploadFileResult uploadFileResult, int i) {
        this.$callback = uploadResultCallback;
        this.$request = uploadFileRequest;
        this.this$0 = fileUploadService;
        this.$uploadResult = uploadFileResult;
        this.$retryCount = i;
    }

    @Override
    public void onSuccess(@NotNull MinutesUploadResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        UploadUtils.reportUploadSuccess$default(this.$request.file, "upload_file_to_space", true, null, null, 12, null);
        // Uses the handler's remote ID, falling back to the grant's file name when that ID is
        // blank. This ID names the sidecars and the file record.
        FileUploadService.continueWithSidecars(this.this$0, this.$request, this.$uploadResult, StringUtils.isBlank(result.remoteFileId) ? this.$uploadResult.fileName : result.remoteFileId, this.$callback);
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only a retryable code on a first attempt restarts, and a restart asks for a new grant
        // rather than repeating just the upload.
        if (UploadUtils.isRetryableError(code) && this.$retryCount < 1) {
            FileUploadService.retryAuthorization(this.this$0, this.$request, this.$callback, this.$retryCount + 1);
        } else {
            UploadUtils.reportUploadFailure(this.$request.file, "upload_file_to_space", false, code, message);
            this.$callback.onFailure(code, message);
        }
    }

    @Override
    public void onProgress(int progress) {
        this.$callback.onProgress(progress);
    }
}
