package unnamed;

/** Builds a message from its parts, each as String.valueOf gives it, in order. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
