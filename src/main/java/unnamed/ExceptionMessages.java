package unnamed;

/**
 * Builds the message of a wrapping exception: the given prefix followed by the cause's own text
 * (OssRequestTask.getResult wraps an unexpected failure this way).
 */
public final class ExceptionMessages {
    private ExceptionMessages() {
    }

    public static String format(Throwable cause, StringBuilder prefix) {
        if (cause != null) {
            prefix.append(' ').append(cause);
        }
        return prefix.toString();
    }
}
