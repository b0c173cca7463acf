package unnamed;

/** The toString tail of the data classes: appends the last field and the closing character, then builds the string. */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
