package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * A long-link IDL call's callback over an app ResultCallback18 of the same type (AuthManager's
 * login, refresh and kick calls): a subclass gives the response type, as RpcCallHandler reads it.
 * Results go to the callback through CallbackDispatcher, on the main thread unless
 * runInMainThread says the caller is already there.
 */
public abstract class RpcCallbackWrapper<T> extends RpcCallHandler<T> {
    public final ResultCallback18<T> callback;
    public final boolean runInMainThread;

    public RpcCallbackWrapper(ResultCallback18<T> callback) {
        this(callback, false);
    }

    public RpcCallbackWrapper(ResultCallback18<T> callback, boolean runInMainThread) {
        this.callback = callback;
        this.runInMainThread = runInMainThread;
    }

    @Override
    public void onSuccess(T result) {
        super.onSuccess(result);
        CallbackDispatcher.postSuccessOrRun(callback, result, runInMainThread);
    }

    @Override
    public void notifyError(ResultError error, Throwable th) {
        super.notifyError(error, th);
        String code = error == null ? "101001" : error.code;
        String reason = error == null ? (th == null ? "UNKNOWN_ERR" : th.getMessage()) : error.reason;
        CallbackDispatcher.postErrorOrRun(callback, code, reason, runInMainThread);
    }
}
