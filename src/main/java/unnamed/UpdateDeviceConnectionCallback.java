/*
 * Acknowledges a device connection update: any reply, including null, is reported as success with
 * Unit. Failures become a code and message here rather than through RpcErrorHandler.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.UpdateDeviceConnectionResultModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDeviceConnectionCallback extends RpcCallback<UpdateDeviceConnectionResultModel> {

    public final Callback5<Unit> callback;

    public UpdateDeviceConnectionCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        ResultError resultError = new ResultError(code, reason);
        Callback5<Unit> callback = this.callback;
        String str = resultError.code;
        // A ResultError with no code gives "2". The message uses its reason, otherwise the
        // throwable's message, otherwise an empty string.
        callback.onException(str == null ? "2" : str, resultError.reason != null ? resultError.reason : th != null && th.getMessage() != null ? th.getMessage() : "");
    }

    @Override
    public void onResult(@Nullable UpdateDeviceConnectionResultModel model) {
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
