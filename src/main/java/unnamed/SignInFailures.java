package unnamed;

/** Reports a failed sign-in step to its callback as a ServiceError. */
public final class SignInFailures {
    private SignInFailures() {
    }

    public static void report(String code, String message, String detail, ResultCallback20<?> callback) {
        callback.onError(new ServiceError(code, message, detail));
    }
}
