package unnamed;

/** The long link's string helpers (EdgeItem, ConnectionBuilder, AladdinClient ...): the members that compile so far. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when text holds more than blanks. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
