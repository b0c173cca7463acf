/*
 * Adapts an RPC response listener onto a ResultCallback7 of bytes, splitting responses by status
 * code and turning transport failures into ResultError values.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.util.Map;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

public final class RpcCallbackAdapter implements RpcResponseListener {

    public final ResultCallback7<byte[]> callback;

    public RpcCallbackAdapter(ResultCallback7<byte[]> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NotNull LiteRpcResponse response) {
        IntRange range = LiteRpcServiceAdapter.SUCCESS_RANGE;
        int start = range.getFirst();
        int end = range.getLast();
        int code = response.code;
        // Both bounds are inclusive: 200 and 299 count as success, while 300 goes to the error
        // path through toResultError.
        if (start <= code && code <= end) {
            String body = LiteRpcServiceProxyKt.extractPayload(response.getPayload());
            ResultCallback7<byte[]> resultCallback = callback;
            Map<String, String> headers = response.headers;
            // The extracted payload is a string, so it is encoded again as UTF-8 bytes before the
            // callback sees it.
            byte[] bytes = body.getBytes(Charsets.UTF_8);
            resultCallback.onSuccess(headers, bytes);
            return;
        }
        callback.onError(LiteRpcServiceProxyKt.toResultError(response));
    }

    @Override
    public void onFailure(int code, @NotNull String message) {
        // The numeric failure code becomes the ResultError's string code.
        callback.onError(new ResultError(String.valueOf(code), message));
    }
}
