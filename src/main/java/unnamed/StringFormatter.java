package unnamed;

/**
 * Formats a pattern with its arguments (the toString tail of the data classes is
 * StringBuilders.finish).
 */
public interface StringFormatter {
    static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
