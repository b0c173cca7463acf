package unnamed;

/**
 * The generic callback adapter SafeCallbackWrapper builds (its CallbackAdapter; the tree's
 * CallbackAdapter is the analytics one): a Callback5 (TimeoutCallback) seen as a ResultCallback18.
 * Success and failure go through; a (result, code) report has no counterpart there and is dropped.
 */
public class CallbackAdapter2<T> implements ResultCallback18<T> {
    public final Callback5<T> callback;

    public CallbackAdapter2(Callback5<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onException(String code, String message) {
        callback.onException(code, message);
    }

    @Override
    public void onResult(T result, int code) {
    }

    @Override
    public void onSuccess(T result) {
        callback.onSuccess(result);
    }
}
