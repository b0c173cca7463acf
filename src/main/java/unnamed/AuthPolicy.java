package unnamed;

/** Whether a sign-in service error says that password sign-in is not available for the account. */
public final class AuthPolicy {
    public static final String PASSWORD_AUTH_UNAVAILABLE = "password_auth_unavailable";

    private AuthPolicy() {
    }

    public static boolean isPasswordAuthUnavailable(ServiceError error) {
        return error != null && PASSWORD_AUTH_UNAVAILABLE.equalsIgnoreCase(error.getCode());
    }
}
