/*
 * Reports the completion of a device-properties update to a Callback5<Unit>. Failures go to
 * RpcErrorHandler with the server, the callback and the throwable, and any success becomes Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDevicePropertiesAckCallback extends RpcCallback<UpdateDevicePropertiesResultModel> {
    public final Callback5<Unit> callback;
    public final A1RpcServer server;

    public UpdateDevicePropertiesAckCallback(Callback5<Unit> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The throwable is passed on as received and may be null.
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable UpdateDevicePropertiesResultModel updateDevicePropertiesResultModel) {
        // The result model is ignored, so even a null model counts as success.
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
