/*
 * Builds a ProductConfig from a device-config reply for a Callback5<ProductConfig>. A null reply
 * is reported as dinger_rpc_invalid_response, and RPC failures go to RpcErrorHandler.handleError
 * with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceConfigModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceConfigCallback extends RpcCallback<DeviceConfigModel> {

    public final Callback5<ProductConfig> callback;
    public final A1RpcServer server;

    public DeviceConfigCallback(Callback5<ProductConfig> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, server, callback, throwable);
    }

    @Override
    public void onResult(@Nullable DeviceConfigModel model) {
        if (model == null) {
            callback.onException("dinger_rpc_invalid_response", "product config response is invalid");
            return;
        }
        // Nullable text fields such as pk, dn and productName become empty strings, while
        // devServId, oneDevice, ability and bindTargetType are copied with no fallback. The
        // argument order must match the ProductConfig constructor, with pk second and
        // productExtProps last.
        this.callback.onSuccess(new ProductConfig(
                model.devServId,
                model.pk != null ? model.pk : "",
                model.oneDevice,
                model.ability,
                model.bindType != null ? model.bindType : "",
                model.connectType != null ? model.connectType : "",
                model.dn != null ? model.dn : "",
                model.imageUrl != null ? model.imageUrl : "",
                model.deviceType != null ? model.deviceType : "",
                model.productName != null ? model.productName : "",
                model.ext != null ? model.ext : "",
                model.bindTargetType,
                model.productAvator != null ? model.productAvator : "",
                model.productExtProps != null ? model.productExtProps : ""
        ));
    }
}
