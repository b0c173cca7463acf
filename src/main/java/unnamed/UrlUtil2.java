package unnamed;

import java.net.URI;
import java.util.regex.Pattern;

/**
 * The long link's URI helpers: a URI as text (AladdinClient's lookup base url), and whether an
 * address names its host by a literal IP (ConnectionBuilder caps the retry delay for those; the
 * TCP connections give them the short connect timeout, as no name lookup stands before them).
 */
public final class UrlUtil2 {
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    private UrlUtil2() {
    }

    /** The URI's text; "" for none. */
    public static String toUrlString(URI uri) {
        return uri == null ? "" : uri.toString();
    }

    public static boolean isIpAddress(URI uri) {
        String host = uri == null ? null : uri.getHost();
        if (host == null) {
            return false;
        }
        return IPV4.matcher(host).matches() || host.startsWith("[") || host.indexOf(':') >= 0;
    }

    public static boolean isShortTimeout(URI uri) {
        return isIpAddress(uri);
    }
}
