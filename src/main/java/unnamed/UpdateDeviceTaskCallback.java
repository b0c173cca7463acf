package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import kotlin.Unit;

public final class UpdateDeviceTaskCallback extends RpcCallback<UpdateDeviceTaskResultModel> {

    public final Callback5<Unit> callback;
    public final A1RpcServer server;

    public UpdateDeviceTaskCallback(Callback5<Unit> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NonNull2 String code, @NonNull2 String reason, @Nullable3 Throwable th) {
        RpcErrorHandler.handleError(code, reason, server, callback, th);
    }

    @Override
    public void onResult(@Nullable3 UpdateDeviceTaskResultModel model) {
        // The reply body is ignored. Any RPC that doesn't fail, including one with a null model,
        // counts as success.
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
