package unnamed;

/** "prefix" + value + "suffix" as a string. */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String format(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
