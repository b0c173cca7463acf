/*
 * Wraps a ResultCallback in a ResultCallback5 adapter: forward passes the reply through, unit
 * replaces it with Unit, and both send failures through toServiceError. Each adapter holds only
 * the wrapped callback.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import kotlin.Unit;

/** Adapts the RPC layer's ResultCallback5 to the app's ResultCallback: an RPC error becomes a ServiceError. */
public final class RpcResults {
    private RpcResults() {
    }

    public static <T> ResultCallback5<T> forward(ResultCallback<T> callback) {
        return new ResultCallback5<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                callback.onError(toServiceError(error, throwable));
            }
        };
    }

    /** For requests whose answer carries nothing the caller needs: success is reported as Unit. */
    public static <T> ResultCallback5<T> unit(ResultCallback<Unit> callback) {
        return new ResultCallback5<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                callback.onError(toServiceError(error, throwable));
            }
        };
    }

    /**
     * Fills the gaps field by field. With error null and a throwable whose message is "timeout",
     * the result is code "-1", message "timeout" and moreInfo null; with no reason and no
     * throwable message, the message is "rpc failed".
     */
    public static ServiceError toServiceError(ResultError error, Throwable throwable) {
        String code = error != null && error.code != null ? error.code : "-1";
        String message = error != null && error.reason != null ? error.reason
                : throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "rpc failed";
        return new ServiceError(code, message, error != null ? error.moreInfo : null);
    }
}
