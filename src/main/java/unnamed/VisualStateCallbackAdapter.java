/*
 * Bridges the WebView support library boundary interface to an androidx VisualStateCallback,
 * passing each completion's request id straight through.
 */
package unnamed;

import org.chromium.support_lib_boundary.VisualStateCallbackBoundaryInterface;

public class VisualStateCallbackAdapter implements VisualStateCallbackBoundaryInterface {

    public final androidx.webkit.WebViewCompat.VisualStateCallback callback;

    public VisualStateCallbackAdapter(androidx.webkit.WebViewCompat.VisualStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(long requestId) {
        this.callback.onComplete(requestId);
    }
}
