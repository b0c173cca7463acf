package unnamed;

/**
 * The avatar view's rules for its initials and for fading in a new image.
 */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    /** A new image fades in only when asked to and an image is already showing. */
    public static boolean shouldFade(boolean animated, boolean imageShowing) {
        return animated && imageShowing;
    }

    /**
     * The initials shown in place of a picture: the last two characters of a name written in
     * CJK characters, otherwise the first letters of its first two words, upper-cased.
     */
    public static String initialsOf(String text) {
        String name = text == null ? "" : text.trim();
        if (name.isEmpty()) {
            return "";
        }
        if (Character.isIdeographic(name.codePointAt(0))) {
            int count = name.codePointCount(0, name.length());
            return count <= 2 ? name : name.substring(name.offsetByCodePoints(0, count - 2));
        }
        StringBuilder initials = new StringBuilder();
        for (String word : name.split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
            }
        }
        return initials.toString();
    }
}
