/*
 * Adapts an RpcCallback of T to a TaskCallback of V. On success the result goes through the
 * abstract transform before it is forwarded. Errors forward only the code and message and drop the
 * Throwable. While mCallback is null, both outcomes are silently dropped.
 */
package unnamed;

import java.util.Objects;

public abstract class GenericCallback<T, V> extends RpcCallback<T> {
    public TaskCallback<V> mCallback;

    public GenericCallback(TaskCallback<V> callback) {
        this.mCallback = callback;
    }

    @Override
    public void onSuccess(T result) {
        if (this.mCallback != null) {
            this.mCallback.onSuccess(transform(result));
        }
    }

    @Override
    public void onError(String code, String message, Throwable error) {
        if (this.mCallback != null) {
            this.mCallback.onException(code, message);
        }
    }

    // only requires that a callback is set
    public void onValue(V value) {
        Objects.requireNonNull(this.mCallback);
    }

    /**
     * Throws NullPointerException when no callback is set; otherwise it does nothing, and index
     * and value are ignored.
     */
    public void setIndexedValue(int index, V value) {
        Objects.requireNonNull(this.mCallback);
    }

    /**
     * Goes through onError with no Throwable, so a local error reaches the callback the same way
     * an RPC failure does.
     */
    public void reportError(String code, String message) {
        onError(code, message, null);
    }

    public abstract V transform(T result);
}
