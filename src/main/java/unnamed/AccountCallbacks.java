/*
 * Queues each callback invocation on the given executor rather than running it on the caller's
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Hands the account service's results to its callbacks on the service's callback executor. */
public final class AccountCallbacks {
    private AccountCallbacks() {
    }

    public static <T> void postSuccess(Executor executor, ResultCallback<T> callback, T value) {
        executor.execute(() -> callback.onSuccess(value));
    }

    public static <T> void postError(Executor executor, ResultCallback<T> callback, ServiceError error) {
        executor.execute(() -> callback.onError(error));
    }

    /**
     * Wraps the code and message in a ServiceError, then posts it the same way postError does.
     */
    public static <T> void postFailure(Executor executor, ResultCallback<T> callback, String code, String message) {
        postError(executor, callback, new ServiceError(code, message));
    }
}
