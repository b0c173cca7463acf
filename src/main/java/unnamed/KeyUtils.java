package unnamed;

/**
 * Image keys (URLs) as the avatar view compares and loads them.
 */
public final class KeyUtils {
    private KeyUtils() {
    }

    /** The key without surrounding blanks, or null when there is none. */
    public static String normalize(String key) {
        if (key == null) {
            return null;
        }
        String trimmed = key.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
