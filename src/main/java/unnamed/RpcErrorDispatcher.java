package unnamed;

/**
 * Reports an RPC failure (server code, reason, detail text) to a service callback as a ServiceError.
 * The RPC callbacks call it from onFailure.
 */
public final class RpcErrorDispatcher {

    private RpcErrorDispatcher() {
    }

    public static void dispatch(String code, String message, String detail, ResultCallback20<?> callback) {
        if (callback != null) {
            callback.onError(new ServiceError(code, message, detail));
        }
    }

    public static void dispatch(String code, String message, String detail, ResultCallback<?> callback) {
        if (callback != null) {
            callback.onError(new ServiceError(code, message, detail));
        }
    }
}
