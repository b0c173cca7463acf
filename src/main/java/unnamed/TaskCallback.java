/*
 * Reports a task's result, a failure as key and message, or progress.
 */
package unnamed;

public interface TaskCallback<T> {
    void onSuccess(T result);

    void onException(String key, String message);

    void onProgress(Object progress, int value);
}
