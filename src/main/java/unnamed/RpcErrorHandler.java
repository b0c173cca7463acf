package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * Hands a failed cloud-file or device RPC on to the caller's callback through
 * A1RpcServer.notifyRpcError (blank codes become "2", a missing reason falls back to the
 * throwable's message).
 */
public final class RpcErrorHandler {
    private RpcErrorHandler() {
    }

    public static <T> void handleError(String code, String reason, A1RpcServer server, Callback5<T> callback, Throwable throwable) {
        server.notifyRpcError(callback, new ResultError(code, reason), throwable);
    }
}
