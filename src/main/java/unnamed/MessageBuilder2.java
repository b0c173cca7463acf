package unnamed;

/**
 * The builder a log message starts from: the first three pieces (text, value, text) already
 * appended; the caller appends the rest. Callers reach it as start, build, builder and messageOf.
 */
public final class MessageBuilder2 {
    private MessageBuilder2() {
    }

    public static StringBuilder start(String first, String value, String next) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(next);
        return builder;
    }

    public static StringBuilder build(String first, String value, String next) {
        return start(first, value, next);
    }

    public static StringBuilder builder(String first, String value, String next) {
        return start(first, value, next);
    }

    public static StringBuilder messageOf(String first, String value, String next) {
        return start(first, value, next);
    }
}
