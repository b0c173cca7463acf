package unnamed;

/**
 * The toString tail of the data classes: appends the last field value and the closing character,
 * then builds the string. The five names are the spellings the callers use for the same step.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String appendAndFinish(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String build(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }
}
