/*
 * Callback that receives a success result, a failure with a code and message, or progress updates.
 */
package unnamed;

public interface ResultCallback22<T> {

    void onSuccess(T result);

    void onFailure(int code, String message);

    void onProgress(long current, long total, int progress);
}
