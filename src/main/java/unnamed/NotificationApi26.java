package unnamed;

/**
 * The API 26 notification-channel calls' guard: the caller has checked the SDK level, and the
 * channel classes are part of the platform from then on, so nothing is left to verify.
 */
public final class NotificationApi26 {
    private NotificationApi26() {
    }

    public static void verify() {
    }
}
