package unnamed;

/**
 * The data classes' toString helpers: append the last field and the closing character to a
 * builder and return the text.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static String finish(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String build(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    public static String a(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    public static String appendBoolean(StringBuilder sb, boolean value, char close) {
        return finish(sb, value, close);
    }

    public static String appendField(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }
}
