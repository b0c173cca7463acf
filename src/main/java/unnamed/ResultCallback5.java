package unnamed;

import com.selrovel.idl.service.ResultError;

/**
 * Result callback of an RPC service method: the decoded result, or the error.
 */
public interface ResultCallback5<T> {
    void onSuccess(T result);

    void onError(ResultError error, Throwable throwable);
}
