/*
 * Static helpers for WebResourceRequest. One converts a request into the compat adapter through
 * WebViewGlueCommunicator's converter, and the other reads the platform redirect flag.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import androidx.webkit.internal.WebResourceRequestAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class WebRequestUtils {

    public static WebResourceRequestAdapter wrapRequest(WebResourceRequest webResourceRequest) {
        return WebViewGlueCommunicator.getCompatConverter().convertWebResourceRequest(webResourceRequest);
    }

    public static boolean isRedirect(WebResourceRequest request) {
        // getClass() on the feature throws if that field is null.
        WebViewFeatureInternal.WEB_RESOURCE_REQUEST_IS_REDIRECT.getClass();
        // WebResourceRequest.isRedirect is a framework method available from Android API level 24.
        return request.isRedirect();
    }
}
