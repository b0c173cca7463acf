/*
 * Forwards success and error results to the caller's callback, which is wrapped first in
 * TimeoutCallback, optionally with a timeout, and then in CallbackAdapter2; progress updates are
 * dropped.
 */
package unnamed;

public class SafeCallbackWrapper<T> implements ResultCallback18<T> {
    public final ResultCallback18<T> delegate;

    public SafeCallbackWrapper(ResultCallback18<T> delegate) {
        // The caller's callback is never stored directly; both constructors build the same chain
        // and differ only in the timeout argument.
        this.delegate = new CallbackAdapter2<T>(new TimeoutCallback<>(delegate));
    }

    public SafeCallbackWrapper(long timeout, ResultCallback18<T> delegate) {
        this.delegate = new CallbackAdapter2<T>(new TimeoutCallback<>(timeout, delegate));
    }

    @Override
    public void onResult(T progress, int percent) {
        // 忽略进度更新
    }

    @Override
    public void onSuccess(T result) {
        delegate.onSuccess(result);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        delegate.onException(errorCode, errorMsg);
    }
}
