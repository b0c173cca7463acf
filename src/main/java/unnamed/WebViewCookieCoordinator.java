package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieResponse;

/**
 * After a sign-in the web view gets the account's login cookies: the source (the backend's cookie
 * RPC) gives them, the installer writes them into the web view's cookie manager.
 */
public final class WebViewCookieCoordinator {
    public static final String TAG = "WebViewCookieCoordinator";
    public final CookieSource source;
    public final CookieInstaller installer;

    public WebViewCookieCoordinator(CookieSource source, CookieInstaller installer) {
        this.source = source;
        this.installer = installer;
    }

    public void syncLoginCookies() {
        source.fetchCookies(new ResultCallback20<WebViewCookieResponse>() {
            @Override
            public void onError(ServiceError error) {
                Logger7.error(TAG, "fetch login cookies failed, code=" + error.code + ", message=" + error.message);
            }

            @Override
            public void onSuccess(WebViewCookieResponse response) {
                installer.install(response.cookies);
            }
        });
    }
}
