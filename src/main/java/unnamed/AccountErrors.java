package unnamed;

/** The errors an account service reports for what it cannot do. */
public final class AccountErrors {
    public static final String NOT_SUPPORTED_CODE = "-4300";

    private AccountErrors() {
    }

    public static ServiceError notSupported() {
        return new ServiceError(NOT_SUPPORTED_CODE, "operation is not supported by this account service");
    }

    public static ServiceError logoutNotSupported() {
        return new ServiceError(NOT_SUPPORTED_CODE, "logout is not supported by this account service");
    }
}
