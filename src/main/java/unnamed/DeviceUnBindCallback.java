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
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        ResultError resultError = new ResultError(code, reason);
        Callback5<Unit> callback = this.callback;
        String str = resultError.code;
        // A null code becomes "2". A null reason falls back to the throwable's message, then to
        // "".
        callback.onException(str == null ? "2" : str, resultError.reason != null ? resultError.reason : th != null && th.getMessage() != null ? th.getMessage() : "");
    }

    @Override
    public void onSuccess(@Nullable DeviceUnBindResultModel model) {
        // The reply body is not inspected, so even a null model reports success.
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
