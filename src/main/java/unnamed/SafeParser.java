package unnamed;

/** Number parsing that gives a default instead of throwing. */
public final class SafeParser {
    private SafeParser() {
    }

    public static int toInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
