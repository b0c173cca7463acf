/*
 * Returns a fixed okhttp-style user-agent string.
 */
package unnamed;

public final class HttpUserAgent {
    public static String userAgent() {
        return "okhttp/3.11.0";
    }
}
