package unnamed;

/**
 * The callback of a conference-server RPC (IDL service methods take it last). The callers name the
 * result onSuccess, onLoadSuccess, onResult or onResponse, and the failure onFailure, onError or onException;
 * the RPC layer calls onSuccess and onFailure, and each default hands on to the next name (the last does
 * nothing), so a handler overrides one name of each.
 */
public abstract class RpcHandler<T> implements ResultCallback5<T> {
    /** The options this handler's request is sent with (see getRequestBuilder). */
    public RpcRequest.Builder requestBuilder = new RpcRequest.Builder();

    /** Asked when the request is sent: a handler may change the options here (a timeout ...). */
    public RpcRequest.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public void onSuccess(T result) {
        onLoadSuccess(result);
    }

    public void onLoadSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
        onResponse(result);
    }

    public void onResponse(T result) {
    }

    /** Asked before the request to url goes out; false stops it (it then fails). */
    public boolean onBeforeRequest(String url) {
        return true;
    }

    /** An RPC error as the IDL callbacks give it: handed on as its code and reason. */
    public void onFailure(com.selrovel.idl.service.ResultError error, Throwable throwable) {
        onFailure(error == null ? null : error.code, error == null ? null : error.reason, throwable);
    }

    /** The LiteRPC service proxy's error (the IDL services take this handler as their ResultCallback5). */
    @Override
    public void onError(com.selrovel.idl.service.ResultError error, Throwable throwable) {
        onFailure(error, throwable);
    }

    public void onFailure(String code, String reason, Throwable throwable) {
        onError(code, reason, throwable);
    }

    public void onError(String code, String reason, Throwable throwable) {
        onException(code, reason, throwable);
    }

    public void onException(String code, String reason, Throwable throwable) {
    }
}
