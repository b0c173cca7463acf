/*
 * Reports the outcome of a device unbind to a Callback5<Unit>. Success carries Unit and nothing
 * from the reply. A failure is rebuilt into a code and message here, without going through
 * RpcErrorHandler.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceUnBindResultModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceUnBindCallback extends RpcCallback<DeviceUnBindResultModel> {

    public final Callback5<Unit> callback;

    public DeviceUnBindCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        ResultError resultError = new ResultError(code, reason);
        Callback5<Unit> callback = this.callback;
        String errorCode = resultError.code;
        // The code falls back to "2" when the ResultError holds none. The message prefers the
        // ResultError reason, then the throwable's message, then an empty string.
        callback.onException(errorCode == null ? "2" : errorCode, resultError.reason != null ? resultError.reason : throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
    }

    @Override
    public void onSuccess(@Nullable DeviceUnBindResultModel model) {
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
