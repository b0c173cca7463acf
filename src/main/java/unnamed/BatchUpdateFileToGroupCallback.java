/*
 * Converts a batch file-to-group update reply into a count for a Callback5<Integer>, and sends RPC
 * failures to RpcErrorHandler.handleError together with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BatchUpdateFileToGroupCallback extends RpcCallback<BatchUpdateFileToGroupResultModel> {

    public final Callback5<Integer> callback;
    public final A1RpcServer server;

    public BatchUpdateFileToGroupCallback(Callback5<Integer> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, server, callback, throwable);
    }

    @Override
    public void onResult(@Nullable BatchUpdateFileToGroupResultModel model) {
        Callback5<Integer> callback = this.callback;
        // A null model and a null successCount both become 0, so the callback always gets a
        // number. For example, a reply without successCount reports 0 updated files.
        Integer num = model != null ? model.successCount : null;
        if (num == null) {
            num = 0;
        }
        callback.onSuccess(num.intValue());
    }
}
