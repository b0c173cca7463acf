/*
 * Every helper checks the callback for null before calling it, so callers may pass no callback at
 * all.
 */
package owt.base;

import java.util.concurrent.Executor;

/** Null-safe delivery of ActionCallback results, optionally on an executor. */
public final class ActionCallbackUtil {
    private ActionCallbackUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void onSuccess(ActionCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void onFail(ActionCallback<?> callback, OwtError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * With an executor the failure is reported later on that executor's thread; without one it
     * runs at once on the caller's thread.
     */
    public static void onFail(final ActionCallback<?> callback, Executor executor, final OwtError error) {
        if (callback == null) {
            return;
        }
        if (executor == null) {
            callback.onFailure(error);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
