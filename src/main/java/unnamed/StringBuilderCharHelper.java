package unnamed;

/** toString tail of a data class: the last field value, the closing character, the string. */
public final class StringBuilderCharHelper {
    private StringBuilderCharHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
