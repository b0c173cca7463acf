/*
 * Adapts AccountInfoI RPC callbacks to a ResultCallback. On success the reply runs through the
 * mapper, and a JSONException from the mapper becomes a -4202 error instead of a result. RPC-level
 * errors skip the mapper and go, with their code and reason, to RpcErrorDispatcher.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RpcResponseCallback extends RpcCallback
{
    public final Function1 mapper;
    public final String opName;
    public final ResultCallback<Object> callback;
    
    public RpcResponseCallback(final Function1 mapper, final String opName, final ResultCallback callback) {
        super();
        this.mapper = mapper;
        this.opName = opName;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull final String code, @NonNull final String reason, @Nullable final Throwable throwable) {
        LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, opName + " RPC failed, code=" + code + " reason=" + reason);
        // The reason fills both message slots, the same way DispatchCallback passes the server
        // message.
        RpcErrorDispatcher.dispatch(code, reason, reason, callback);
    }

    @Override
    public void onSuccess(@Nullable final Object response) {
        Object data;
        try {
            // The reply may be null; each mapper decides whether that throws.
            data = mapper.invoke(response);
        }
        catch (JSONException error) {
            LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, opName + " response data was invalid");
            callback.onError(new ServiceError("-4202", "invalid AccountInfoI data: " + ((error.getMessage() != null) ? error.getMessage() : ""), (String) null, 4, (DefaultConstructorMarker) null));
            return;
        }
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, opName + " request succeeded");
        callback.onSuccess(data);
    }
}
