package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieResponse;

/** Where the web view's login cookies come from (WebViewCookieFetcher: the backend's cookie RPC). */
public interface CookieSource {
    void fetchCookies(ResultCallback20<WebViewCookieResponse> callback);
}
