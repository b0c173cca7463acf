package unnamed;

/**
 * Joins a message with the number that goes with it.
 */
public final class MessageFormat2 {
    private MessageFormat2() {
    }

    public static String format(String message, long value) {
        return message + value;
    }

    public static String concat(String message, long value) {
        return message + value;
    }
}
