/*
 * Passes the list of files reported deleted straight to a Callback5<List<FileDTO>>, with a null
 * model or list turned into an empty list. onResult never reports an error. RPC failures are
 * handed to RpcErrorHandler.handleError together with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFilesResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteFilesCallback extends RpcCallback<DeleteFilesResultModel> {

    public final Callback5<List<FileDTO>> callback;
    public final A1RpcServer server;

    public DeleteFilesCallback(Callback5<List<FileDTO>> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, server, callback, throwable);
    }

    @Override
    public void onResult(@Nullable DeleteFilesResultModel model) {
        Callback5<List<FileDTO>> callback = this.callback;
        // Unlike DeleteCloudFileCallback, the list is passed on unfiltered. A missing list becomes
        // an empty list instead of an error.
        List<FileDTO> list = model != null ? model.filesDeleted : null;
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        // Callers must treat an empty list as success. It may mean nothing was deleted, or that
        // the reply carried no list.
        callback.onSuccess(list);
    }
}
