package unnamed;

/** The toString tail of the data classes: appends the last field and the closing character, then builds the string. */
public final class StringTailAppender {
    private StringTailAppender() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendTail(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
