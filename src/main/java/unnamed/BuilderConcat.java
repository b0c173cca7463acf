package unnamed;

/**
 * String building helper: appends the two values to the builder and returns its text.
 */
public final class BuilderConcat {
    private BuilderConcat() {
    }

    public static String appendToString(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }
}
