package unnamed;

/** Appends "first, label, second, label2" to a log line, for the dispatch and stream summaries. */
public final class StringBuilderUtil2 {
    private StringBuilderUtil2() {
    }

    public static StringBuilder appendFields(StringBuilder builder, int first, String label, int second, String label2) {
        return builder.append(first).append(label).append(second).append(label2);
    }

    public static StringBuilder append(StringBuilder builder, int first, String label, int second, String label2) {
        return appendFields(builder, first, label, second, label2);
    }
}
