/*
 * Hands results and errors to a ResultCallback16 through CallbackUtils3, which skips a null
 * callback, and runs work on the main thread. The several success methods behave alike, as do the
 * error methods, each forwarding to the same helper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The conference SDK's callback helpers under the name most of its media classes use: results and
 * errors handed to a ResultCallback16 that may be null, and work posted to the main thread.
 */
public final class CallbackUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this call returns; from any other
        // thread it is queued on the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static <T> void success(ResultCallback16<T> callback, T result) {
        CallbackUtils3.notifySuccess(callback, result);
    }

    public static <T> void onSuccess(ResultCallback16<T> callback, T result) {
        CallbackUtils3.notifySuccess(callback, result);
    }

    public static <T> void notifySuccess(ResultCallback16<T> callback, T result) {
        CallbackUtils3.notifySuccess(callback, result);
    }

    public static void fail(ResultCallback16<?> callback, ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
    }

    public static void error(ResultCallback16<?> callback, ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
    }

    public static void onError(ResultCallback16<?> callback, ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
    }

    public static void notifyFailure(ResultCallback16<?> callback, ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
    }

    public static void onFail(ResultCallback16<?> callback, int code, String reason) {
        // Builds the error from the code and reason with ErrorFactory.create before reporting it.
        CallbackUtils3.notifyError(callback, ErrorFactory.create(code, reason));
    }
}
