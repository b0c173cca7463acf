package unnamed;

import android.webkit.WebView;

/**
 * Abstract hooks that a subclass implements for page start and finish, each receiving the WebView
 * and its renderer process.
 */
public abstract class WebViewCallback {

    public abstract void onPageFinished(WebView webView, androidx.webkit.WebViewRenderProcess webViewRenderer);

    public abstract void onPageStarted(WebView webView, androidx.webkit.WebViewRenderProcess webViewRenderer);
}
