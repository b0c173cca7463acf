package unnamed;

/**
 * The conference SDK's result-callback helpers: each hands a result or an error to a
 * ResultCallback16 that may be null, and the checks report a missing parameter as an error.
 */
public final class CallbackUtils3 {
    private CallbackUtils3() {
    }

    public static <T> void notifySuccess(ResultCallback16<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void notifyError(ResultCallback16<?> callback, ErrorFactory error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public static <T> void onSuccess(ResultCallback16<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void succeed(ResultCallback16<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void success(ResultCallback16<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void deliver(ResultCallback16<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static void onError(ResultCallback16<?> callback, ErrorFactory error) {
        notifyError(callback, error);
    }

    public static void fail(ResultCallback16<?> callback, ErrorFactory error) {
        notifyError(callback, error);
    }

    public static void error(ResultCallback16<?> callback, ErrorFactory error) {
        notifyError(callback, error);
    }

    public static void notifyFailure(ResultCallback16<?> callback, ErrorFactory error) {
        notifyError(callback, error);
    }

    /** False, after reporting the error, when value is null. */
    public static boolean checkParam(ResultCallback16<?> callback, Object value, String name) {
        if (value == null) {
            notifyError(callback, ErrorFactory.invalidArgument(name + " is null"));
            return false;
        }
        return true;
    }

    /** False, after reporting the error, when value is null or empty. */
    public static boolean checkField(ResultCallback16<?> callback, CharSequence value, String name) {
        if (value == null || value.length() == 0) {
            notifyError(callback, ErrorFactory.invalidArgument(name + " is empty"));
            return false;
        }
        return true;
    }
}
