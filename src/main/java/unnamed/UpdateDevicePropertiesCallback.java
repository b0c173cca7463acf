package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes a device-property update with Unit; errors go through RpcErrorHandler.
 */
public final class UpdateDevicePropertiesCallback extends RpcCallback<UpdateDevicePropertiesResultModel> {
    public final Callback5<Unit> callback;
    public final A1RpcServer server;

    public UpdateDevicePropertiesCallback(Callback5<Unit> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NonNull2 String code, @NonNull2 String reason, @Nullable3 Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable3 UpdateDevicePropertiesResultModel updateDevicePropertiesResultModel) {
        // The reply model is not inspected, even when null.
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
