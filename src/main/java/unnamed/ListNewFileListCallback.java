/*
 * Adapts a list-new-files RPC reply into a FileListPage for a Callback5. Errors go to
 * RpcErrorHandler together with the server, the callback and the throwable. A null reply is
 * reported as an invalid response, and otherwise missing fields are replaced with defaults before
 * the page is built.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.ListNewFileListResultModel;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListNewFileListCallback extends RpcCallback<ListNewFileListResultModel> {
    public final Callback5<FileListPage> callback;
    public final A1RpcServer server;

    public ListNewFileListCallback(Callback5<FileListPage> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The throwable is handed on as received and may be null.
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable ListNewFileListResultModel listNewFileListResultModel) {
        // A null model becomes the "dinger_rpc_invalid_response" error, so the success path never
        // sees a null page.
        if (listNewFileListResultModel == null) {
            this.callback.onException("dinger_rpc_invalid_response", "listNews response is invalid");
            return;
        }
        Callback5<FileListPage> callback = this.callback;
        List fileList = listNewFileListResultModel.fileList;
        if (fileList == null) {
            fileList = EmptyList.INSTANCE;
        }
        String syncFileVersion = listNewFileListResultModel.syncFileVersion;
        // A null file list becomes empty and a null sync version becomes "". hasMore counts only
        // when it is exactly Boolean.TRUE, so null means no more. The cursor slot is always null
        // because this reply type carries none.
        callback.onSuccess(new FileListPage(fileList, syncFileVersion == null ? "" : syncFileVersion, Intrinsics.areEqual(listNewFileListResultModel.hasMore, Boolean.TRUE), null));
    }
}
