package unnamed;

/**
 * The toString helpers of the data classes: append the last field and the closing character and
 * build the string. The names are the spellings the callers use for that step.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    public static String appendClosing(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
