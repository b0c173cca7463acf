/*
 * Adapts a BaseResultCallback that produces T into a TaskCallback that expects V. Results are
 * converted by the abstract convert, and every outcome is delivered on the main thread through
 * MainHandler. Success and exception also pass through the base class first, but cached results
 * skip it.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

public abstract class ResultCallback12<T, V> extends BaseResultCallback<T> {
    public TaskCallback<V> listener;

    public ResultCallback12(TaskCallback<V> callback) {
        this.listener = callback;
        // The thread policy is set at construction, before any result can arrive.
        setPolicy(ThreadPolicy.Main.INSTANCE);
    }

    @Override
    public void onSuccess(final T t) {
        super.onSuccess(t);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so clearing it before then drops
                // the delivery. convert itself also runs on the main thread.
                if (listener != null) {
                    listener.onSuccess(convert(t));
                }
            }
        });
    }

    @Override
    public void onCacheResult(final T t) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(convert(t));
                }
            }
        });
    }

    @Override
    public void onException(ResultError resultError, Throwable th) {
        super.onException(resultError, th);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // A null resultError yields a null code and reason instead of an exception.
                    listener.onException(resultError == null ? null : resultError.code, resultError == null ? null : resultError.reason);
                }
            }
        });
    }

    public abstract V convert(T t);
}
