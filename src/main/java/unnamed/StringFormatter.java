package unnamed;

/**
 * toString and format helpers: append the last field and the closing character to a builder and
 * return the text, or format a pattern with its arguments.
 */
public interface StringFormatter {
    static String finish(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    static String build(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String appendAndBuild(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String appendAndClose(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String appendTo(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String appendWithSuffix(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String format(StringBuilder sb, Object value, char close) {
        return finish(sb, value, close);
    }

    static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
