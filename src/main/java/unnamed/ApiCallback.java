package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * An IDL service call's answer for the conference code: the result, or the error's code and reason
 * with the cause.
 */
public abstract class ApiCallback<T> implements ResultCallback5<T> {
    @Override
    public abstract void onSuccess(T result);

    public abstract void onFailure(String code, String message, Throwable throwable);

    @Override
    public void onError(ResultError error, Throwable throwable) {
        onFailure(error == null ? null : error.code, error == null ? null : error.reason, throwable);
    }
}
