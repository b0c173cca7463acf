/*
 * Checks a single-file query reply and hands its FileDTO to a Callback5. Failures go to
 * RpcErrorHandler with the server, the callback and the throwable, and any reply without a usable
 * file id is reported as an invalid response.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileResultModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryFileCallback extends RpcCallback<QueryFileResultModel> {
    public final Callback5<FileDTO> callback;
    public final A1RpcServer server;

    public QueryFileCallback(Callback5<FileDTO> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable QueryFileResultModel queryFileResultModel) {
        // The reply is accepted only when the model, its file and a non-blank fileId are all
        // present. For example, a fileId of "" or " " reports the invalid-response error.
        FileDTO fileDTO = queryFileResultModel != null ? queryFileResultModel.file : null;
        String fileId = fileDTO != null ? fileDTO.fileId : null;
        if (fileId == null || StringUtils6.isBlank(fileId)) {
            this.callback.onException("dinger_rpc_invalid_response", "query file response is invalid");
        } else {
            // This check always passes here, because a non-null fileId could only be read from a
            // non-null fileDTO. The same DTO reference is delivered without mapping.
            Intrinsics.checkNotNull(fileDTO);
            this.callback.onSuccess(fileDTO);
        }
    }
}
