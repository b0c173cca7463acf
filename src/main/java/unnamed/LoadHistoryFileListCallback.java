/*
 * Adapts a history-file RPC reply into a FileListPage for a Callback5, the paged counterpart of
 * the list-new callback. Errors go to RpcErrorHandler with the server, the callback and the
 * throwable. A null reply is an invalid response, and otherwise defaults fill missing fields and
 * the reply's next cursor is carried into the page.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadHistoryFileListCallback extends RpcCallback<LoadHistoryFileListResultModel> {
    public final Callback5<FileListPage> callback;
    public final A1RpcServer server;

    public LoadHistoryFileListCallback(Callback5<FileListPage> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The throwable is passed along unchanged and may be null.
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable LoadHistoryFileListResultModel loadHistoryFileListResultModel) {
        if (loadHistoryFileListResultModel == null) {
            // A null model never reaches onSuccess; it is reported with the invalid-response code
            // and its own message.
            this.callback.onException("dinger_rpc_invalid_response", "loadHistory response is invalid");
            return;
        }
        Callback5<FileListPage> callback = this.callback;
        List fileList = loadHistoryFileListResultModel.fileList;
        if (fileList == null) {
            fileList = EmptyList.INSTANCE;
        }
        String syncFileVersion = loadHistoryFileListResultModel.syncFileVersion;
        // Null files give an empty list, a null sync version gives "", and a null or false hasMore
        // gives false. nextCursor is passed exactly as received, so it may be null even when
        // hasMore is true.
        callback.onSuccess(new FileListPage(fileList, syncFileVersion == null ? "" : syncFileVersion, Intrinsics.areEqual(loadHistoryFileListResultModel.hasMore, Boolean.TRUE), loadHistoryFileListResultModel.nextCursor));
    }
}
