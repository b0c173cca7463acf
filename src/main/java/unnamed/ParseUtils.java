package unnamed;

/** Parses a number from config text, giving the fallback when the text is blank or not a number. */
public final class ParseUtils {
    private ParseUtils() {
    }

    public static long parseLong(String text, long fallback) {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
