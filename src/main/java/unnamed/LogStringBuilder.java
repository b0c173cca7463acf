package unnamed;

/**
 * Starts the StringBuilder of a log line from its first pieces (what Kotlin string templates
 * compile to).
 */
public final class LogStringBuilder {
    private LogStringBuilder() {
    }

    public static StringBuilder create(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
