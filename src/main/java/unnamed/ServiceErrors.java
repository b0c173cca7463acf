package unnamed;

/**
 * The text a screen shows for a ServiceError.
 */
public final class ServiceErrors {
    private ServiceErrors() {
    }

    /** The error's own message, or the fallback when it has none. */
    public static String messageOr(ServiceError error, String fallback) {
        String message = error == null ? null : error.message;
        return message == null || message.trim().isEmpty() ? fallback : message;
    }
}
