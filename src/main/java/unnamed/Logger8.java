package unnamed;

/**
 * Sink for one log line; the message must not be null.
 */
public interface Logger8 {
    void log(@NonNull2 String str);
}
