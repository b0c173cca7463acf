package unnamed;

import java.util.regex.Pattern;

/** Whether a scanned text looks like a URI: a scheme, or a host with an optional port and path (MeCardBookmarkParser). */
public final class UrlUtils {
    private static final Pattern SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*:\\S+");
    private static final Pattern HOST = Pattern.compile("([a-zA-Z0-9-]+\\.)+[a-zA-Z0-9-]{2,}(:\\d{1,5})?([/?#]\\S*)?");

    private UrlUtils() {
    }

    public static boolean isValid(String uri) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        for (int i = 0; i < uri.length(); i++) {
            if (Character.isWhitespace(uri.charAt(i))) {
                return false;
            }
        }
        return SCHEME.matcher(uri).matches() || HOST.matcher(uri).matches();
    }
}
