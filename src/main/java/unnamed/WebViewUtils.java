package unnamed;

import android.net.Uri;

import kotlin.ranges.LongRange;

import org.json.JSONObject;

/**
 * The URL, range and script helpers of LiteWebView, under the names it calls: the first commit's
 * LiteWebViewKt holds them (hostOf = parseHost, buildEventScript = buildNuvaCall), so each one
 * answers through it.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** The host of url for the logs, "" when it has none. */
    public static String hostOf(String url) {
        return LiteWebViewKt.parseHost(url);
    }

    public static String parseHost(String url) {
        return LiteWebViewKt.parseHost(url);
    }

    public static boolean isOwnPackage(String appPackage, String activityPackage, String activityName) {
        return LiteWebViewKt.isOwnPackage(appPackage, activityPackage, activityName);
    }

    /** The page's nuva event call (__js_port__ type 1) for that event and its data. */
    public static String buildEventScript(String type, JSONObject data) {
        return LiteWebViewKt.buildNuvaCall(type, data);
    }

    public static ByteRange parseByteRange(String range, long length) {
        LongRange parsed = LiteWebViewKt.parseByteRange(range, length);
        return parsed == null ? null : new ByteRange(parsed.getFirst(), parsed.getLast());
    }

    /** Plain http pages (a machine on the local network) may load mixed content; https pages may not. */
    public static boolean allowsMixedContent(String url) {
        return url != null && "http".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    public static String buildUserAgentForUrl(String url, String systemUserAgent, String extra) {
        return LiteWebViewKt.buildUserAgentForUrl(url, systemUserAgent, extra);
    }
}
