/*
 * Reports the result of a device setting update to a Callback5<Unit>, with RPC failures passed to
 * RpcErrorHandler.handleError together with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.UpdateDeviceSettingResultModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDeviceSettingCallback extends RpcCallback<UpdateDeviceSettingResultModel> {

    public final Callback5<Unit> callback;
    public final A1RpcServer server;

    public UpdateDeviceSettingCallback(Callback5<Unit> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        RpcErrorHandler.handleError(code, reason, server, callback, th);
    }

    @Override
    public void onResult(@Nullable UpdateDeviceSettingResultModel model) {
        // Only a null reply counts as invalid. The content of a non-null reply is not inspected,
        // so any present model is reported as success.
        if (model == null) {
            this.callback.onException("dinger_rpc_invalid_response", "update device setting response is invalid");
        } else {
            this.callback.onSuccess(Unit.INSTANCE);
        }
    }
}
