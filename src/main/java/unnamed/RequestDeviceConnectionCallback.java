/*
 * Decides whether a device connection request was granted. Success with Unit is sent only when the
 * reply's enableConnect equals Boolean.TRUE; a null reply or a false or missing flag is reported
 * as dinger_connection_denied. RPC failures are turned into a code and message locally rather than
 * through RpcErrorHandler.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.RequestDeviceConnectionsResultModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$requestDeviceConnection$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1#2:2004\n*E\n")
public final class RequestDeviceConnectionCallback extends RpcCallback<RequestDeviceConnectionsResultModel> {
    public final Callback5<Unit> callback;

    public RequestDeviceConnectionCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        ResultError resultError = new ResultError(code, reason);
        Callback5<Unit> callback = this.callback;
        String str = resultError.code;
        // A ResultError without a code is reported as "2". The message falls back from its reason
        // to the throwable's message to an empty string.
        callback.onException(str == null ? "2" : str, resultError.reason != null ? resultError.reason : th != null && th.getMessage() != null ? th.getMessage() : "");
    }

    @Override
    public void onResult(@Nullable RequestDeviceConnectionsResultModel model) {
        if (model != null ? Intrinsics.areEqual(model.enableConnect, Boolean.TRUE) : false) {
            this.callback.onSuccess(Unit.INSTANCE);
        } else {
            String reason = model != null ? model.reason : null;
            if (reason == null) {
                reason = "";
            }
            // A blank server reason is replaced by the fixed text "device connection denied", so
            // the caller always gets a readable message.
            this.callback.onException("dinger_connection_denied", StringUtils6.isBlank(reason) ? "device connection denied" : reason);
        }
    }
}
