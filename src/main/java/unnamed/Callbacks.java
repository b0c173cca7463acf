package unnamed;

/** Result helpers for a ResultCallback16 that may be null (the conference session's name for them). */
public final class Callbacks {
    private Callbacks() {
    }

    public static <T> void succeed(ResultCallback16<T> callback, T result) {
        CallbackUtils3.notifySuccess(callback, result);
    }

    public static void fail(ResultCallback16<?> callback, ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
    }
}
