package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * The callback callers hand to RPC service methods. An error reaches onException, which passes it
 * on to onFailure and then onError; a subclass overrides the one it uses.
 */
public abstract class RpcCallback<T> implements ResultCallback5<T> {

    @Override
    public void onSuccess(T result) {
        onResult(result);
    }
    /** The device module's callbacks take the result under this name. */
    public void onResult(T result) {
        onResponse(result);
    }

    /** The web view's cookie callback (and the record task query's) take it under this name. */
    public void onResponse(T result) {
    }

    @Override
    public void onError(ResultError error, Throwable throwable) {
        onException(error == null ? null : error.code, error == null ? null : error.reason, throwable);
    }

    public void onException(String code, String reason, Throwable throwable) {
        onFailure(code, reason, throwable);
    }

    public void onFailure(String code, String reason, Throwable throwable) {
        onError(code, reason, throwable);
    }

    public void onError(String code, String reason, Throwable throwable) {
    }
}
