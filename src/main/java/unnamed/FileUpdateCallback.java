/*
 * Receives the reply to the file-record update at the end of an upload and turns it into the
 * caller's final result. On success it builds an UploadedFile from the upload result's name and
 * bucket, the remote file ID, the returned record and the sidecar attributes. On error it forwards
 * the code and message unchanged.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FileUpdateCallback implements Callback<FileDTO> {
    public final FileUploadCallback $callback;
    public final Map<String, String> $attributes;
    public final String $remoteFileId;
    public final UploadFileResult $uploadResult;

    public FileUpdateCallback(FileUploadCallback uploadResultCallback, UploadFileResult uploadFileResult, String remoteFileId, Map<String, String> map) {
        this.$callback = uploadResultCallback;
        this.$uploadResult = uploadFileResult;
        this.$remoteFileId = remoteFileId;
        this.$attributes = map;
    }

    @Override
    public void onSuccess(@NotNull FileDTO fileDTO) {
        Intrinsics.checkNotNullParameter(fileDTO, "fileDTO");
        // The attributes map sent with the update request is the same one the caller receives
        // here.
        this.$callback.onSuccess(new UploadedFile(this.$uploadResult.fileName, this.$uploadResult.bucket, this.$remoteFileId, fileDTO, this.$attributes));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.$callback.onFailure(code, msg);
    }
}
