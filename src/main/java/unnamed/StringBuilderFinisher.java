package unnamed;

/**
 * Last step of the generated data-class toString: appends the last value and the closing char.
 */
public final class StringBuilderFinisher {
    private StringBuilderFinisher() {
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
