/*
 * Acknowledges a file group update with Unit for any reply, including null, and forwards RPC
 * failures to RpcErrorHandler.handleError with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileGroupResultModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateFileGroupCallback extends RpcCallback<UpdateFileGroupResultModel> {

    public final Callback5<Unit> callback;
    public final A1RpcServer server;

    public UpdateFileGroupCallback(Callback5<Unit> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        RpcErrorHandler.handleError(code, reason, server, callback, th);
    }

    @Override
    public void onResult(@Nullable UpdateFileGroupResultModel model) {
        // No field of the reply is checked; success only signals that the call did not fail.
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
