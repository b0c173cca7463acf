/*
 * Reports the result of a last-active-time update for one device to a Callback5<Unit>. Each
 * outcome is logged with the device id under the "A1RpcServer" tag before being passed on;
 * failures then go to RpcErrorHandler and success becomes Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateLastActiveTimeCallback extends RpcCallback<UpdateDevicePropertiesResultModel> {
    public final Callback5<Unit> callback;
    public final String deviceId;
    public final A1RpcServer server;

    public UpdateLastActiveTimeCallback(String deviceId, Callback5<Unit> callback, A1RpcServer a1RpcServer) {
        this.deviceId = deviceId;
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        // Unlike the other callbacks, code and reason get no null check here. The log entry is
        // written before the error handler runs.
        DingerLogger.logError("A1RpcServer", "[updateLastActiveTime] failed deviceId=" + this.deviceId + " code=" + code + " reason=" + reason);
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable UpdateDevicePropertiesResultModel updateDevicePropertiesResultModel) {
        // The success message is built with the device id appended through TextBuilderUtils, then
        // Unit is delivered; the reply model itself is not read.
        TextBuilderUtils.appendAndLog(new StringBuilder("[updateLastActiveTime] success deviceId="), this.deviceId, "A1RpcServer");
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
