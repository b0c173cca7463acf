/*
 * Passes the full list of recovered files from a recovery reply to a Callback5, with no check on
 * its content. Errors go to RpcErrorHandler.handleError with the stored A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.RecoverFilesResultModel;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class RecoverFilesCallback extends RpcCallback<RecoverFilesResultModel> {
    public final Callback5<List<FileDTO>> callback;
    public final A1RpcServer rpcServer;

    public RecoverFilesCallback(Callback5<List<FileDTO>> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.rpcServer = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable RecoverFilesResultModel result) {
        Callback5<List<FileDTO>> callback2 = this.callback;
        List<FileDTO> list = null;
        if (result != null) {
            list = result.filesRecovered;
        }
        // A null reply or a null list becomes an empty list. So every successful reply reaches
        // onSuccess, and the callback never receives null.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        callback2.onSuccess(list);
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.rpcServer, this.callback, throwable);
    }
}
