package unnamed;

/** Reports a failure to a result callback as a ServiceError with the given code, message and detail. */
public final class RpcErrorDispatcher {
    private RpcErrorDispatcher() {
    }

    public static <T> void dispatch(String code, String message, String detail, ResultCallback20<T> callback) {
        if (callback != null) {
            callback.onError(new ServiceError(code, message, detail));
        }
    }
}
