package unnamed;

/** Cuts characters off a string's ends (QuicConnection: the brackets of an IPv6 literal host). */
public final class Substrings {
    private Substrings() {
    }

    /** The text without its first head and last tail characters; "" when they overlap. */
    public static String trimEnds(String text, int head, int tail) {
        return head + tail >= text.length() ? "" : text.substring(head, text.length() - tail);
    }
}
