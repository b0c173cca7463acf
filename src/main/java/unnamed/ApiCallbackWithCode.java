package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * An RPC callback that takes a failure as the server's code and reason (the realtime
 * backend's record calls and the log upload callbacks extend it): the error of a call arrives as
 * onFailure(code, reason, cause).
 */
public abstract class ApiCallbackWithCode<T> implements ResultCallback5<T> {
    public abstract void onFailure(String code, String reason, Throwable throwable);

    @Override
    public void onError(ResultError error, Throwable throwable) {
        onFailure(error == null ? null : error.code, error == null ? null : error.reason, throwable);
    }
}
