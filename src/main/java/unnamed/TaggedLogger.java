package unnamed;

/**
 * Logging sink with only info and error levels; only error receives an exception.
 */
public interface TaggedLogger {
    /**
     * Writes an info message.
     *
     * @param tag log tag
     * @param message log message
     */
    void info(String tag, String message);

    /**
     * Writes an error message.
     *
     * @param tag log tag
     * @param message error message
     * @param e the related exception
     */
    void error(String tag, String message, Throwable e);
}
