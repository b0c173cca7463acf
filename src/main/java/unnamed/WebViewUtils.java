package unnamed;

import android.net.Uri;

import org.json.JSONObject;

/** The URL, range and script helpers of LiteWebView. */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** The host of url for the logs, "" when it has none. */
    public static String hostOf(String url) {
        String host = parseHost(url);
        return host == null ? "" : host;
    }

    public static String parseHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /** An activity belongs to this app when it comes from its package or names a class under it. */
    public static boolean isOwnPackage(String appPackage, String activityPackage, String activityName) {
        return appPackage.equals(activityPackage) || (activityName != null && activityName.startsWith(appPackage + "."));
    }

    /** Fires a DOM event of that type on the page's window, with data as its detail. */
    public static String buildEventScript(String type, JSONObject data) {
        return "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ",{detail:" + (data == null ? "null" : data.toString()) + "}))";
    }

    /**
     * Parses a single "bytes=start-end" (or "bytes=start-", "bytes=-suffix") range of a resource of
     * the given length; null when there is no range or it does not fit.
     */
    public static ByteRange parseByteRange(String range, long length) {
        if (range == null || !range.startsWith("bytes=") || range.indexOf(',') >= 0 || length <= 0) {
            return null;
        }
        String spec = range.substring("bytes=".length()).trim();
        int dash = spec.indexOf('-');
        if (dash < 0) {
            return null;
        }
        try {
            String first = spec.substring(0, dash).trim();
            String last = spec.substring(dash + 1).trim();
            long start;
            long end;
            if (first.isEmpty()) {
                long suffix = Long.parseLong(last);
                start = Math.max(0, length - suffix);
                end = length - 1;
            } else {
                start = Long.parseLong(first);
                end = last.isEmpty() ? length - 1 : Math.min(Long.parseLong(last), length - 1);
            }
            return start > end || start >= length ? null : new ByteRange(start, end);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Plain http pages (a machine on the local network) may load mixed content; https pages may not. */
    public static boolean allowsMixedContent(String url) {
        return url != null && "http".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    /** The system user agent with the app's part appended, for the app's own hosts only. */
    public static String buildUserAgentForUrl(String url, String systemUserAgent, String extra) {
        String host = parseHost(url);
        if (host == null || extra == null || extra.isEmpty() || !JsApiAllowList.ALLOWED_HOSTS.contains(host.toLowerCase(java.util.Locale.ROOT))) {
            return systemUserAgent;
        }
        return systemUserAgent + " " + extra;
    }
}
