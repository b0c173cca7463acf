/*
 * Callback that receives either a result, with or without a code, or an error code and message.
 */
package unnamed;

public interface ResultCallback18<T> {
    void onException(String code, String message);

    void onResult(T result, int code);

    void onSuccess(T result);
}
