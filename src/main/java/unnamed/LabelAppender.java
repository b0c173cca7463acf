package unnamed;

/**
 * Starts a StringBuilder with a value and a label after it, for log and key texts built by
 * chained appends. The callers name it five ways; each does the same.
 */
public final class LabelAppender {
    private LabelAppender() {
    }

    public static StringBuilder withLabel(Object value, String label) {
        return new StringBuilder().append(value).append(label);
    }

    public static StringBuilder appendTo(Object value, String label) {
        return withLabel(value, label);
    }

    public static StringBuilder builder(Object value, String label) {
        return withLabel(value, label);
    }

    public static StringBuilder builderOf(Object value, String label) {
        return withLabel(value, label);
    }

    public static StringBuilder concat(Object value, String label) {
        return withLabel(value, label);
    }
}
