package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookie;

import java.util.List;

/** Writes login cookies into the web view (LoginWebViewCookieInstaller: the WebView CookieManager). */
public interface CookieInstaller {
    void install(List<WebViewCookie> cookies);
}
