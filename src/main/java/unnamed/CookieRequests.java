package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookie;

/** Turns a cookie of the backend's answer into the origin and Set-Cookie header CookieManager takes. */
public final class CookieRequests {
    private CookieRequests() {
    }

    /** Null for a cookie without a name or a domain (the installer counts it as ignored). */
    public static WebViewCookieWriteRequest toWriteRequest(WebViewCookie cookie) {
        if (cookie == null || isBlank(cookie.name) || isBlank(cookie.domain)) {
            return null;
        }
        String domain = cookie.domain.trim();
        String host = domain.startsWith(".") ? domain.substring(1) : domain;
        String path = isBlank(cookie.path) ? "/" : cookie.path.trim();
        boolean secure = Boolean.TRUE.equals(cookie.secure);
        String origin = (secure ? "https://" : "http://") + host + path;
        StringBuilder header = new StringBuilder(cookie.name.trim()).append('=')
                .append(cookie.value == null ? "" : cookie.value);
        // A leading dot shares the cookie with the subdomains; without it the cookie stays on its host.
        if (domain.startsWith(".")) {
            header.append("; Domain=").append(domain);
        }
        header.append("; Path=").append(path);
        if (cookie.maxAge != null) {
            header.append("; Max-Age=").append(cookie.maxAge);
        }
        if (secure) {
            header.append("; Secure");
        }
        if (Boolean.TRUE.equals(cookie.httpOnly)) {
            header.append("; HttpOnly");
        }
        return new WebViewCookieWriteRequest(origin, header.toString());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
