/*
 * Adapts the reply of a file creation call to a Callback5 of FileDTO. onSuccess passes on the
 * returned file only when it carries a usable id. onError hands the failure, together with the
 * stored A1RpcServer, to RpcErrorHandler.handleError.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class CreateFileCallback extends RpcCallback<CreateFileResultModel> {
    public final Callback5<FileDTO> callback;
    public final A1RpcServer rpcServer;

    public CreateFileCallback(Callback5<FileDTO> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.rpcServer = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable CreateFileResultModel result) {
        String fileId;
        FileDTO fileDTO;
        if (result != null) {
            fileDTO = result.file;
        } else {
            fileDTO = null;
        }
        if (fileDTO != null) {
            fileId = fileDTO.fileId;
        } else {
            fileId = null;
        }
        // A null result, a null file, a null fileId, or a fileId that StringUtils6 counts as blank
        // all end in the same invalid-response error. Callers therefore never receive a FileDTO
        // without an id.
        if (fileId != null && !StringUtils6.isBlank(fileId)) {
            this.callback.onSuccess(fileDTO);
        } else {
            this.callback.onException("dinger_rpc_invalid_response", "createFile response is invalid");
        }
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.rpcServer, this.callback, throwable);
    }
}
