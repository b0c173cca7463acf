/*
 * Bridges the WebView support library's boundary callback interface to a
 * WebMessageChannel.MessageCallback, which is held in listener. onMessage converts the incoming
 * message handler into a support-library message, and when that yields a message it wraps the
 * source port handler in a WebMessagePortImpl. getSupportedFeatures reports the single feature
 * this adapter declares.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.internal.WebMessageAdapter;
import androidx.webkit.internal.WebMessagePortImpl;

/**
 * Adapts a {@link WebMessageChannel.MessageCallback} to
 * {@link WebMessageCallbackBoundaryInterface}.
 */
public class WebMessageCallbackAdapter implements WebMessageCallbackBoundaryInterface {
    public final WebMessageChannel.MessageCallback listener;

    public WebMessageCallbackAdapter(WebMessageChannel.MessageCallback callback) {
        listener = callback;
    }

    @Override
    public void onMessage(InvocationHandler sourcePortBoundaryIface,
            InvocationHandler messageBoundaryIface) {
        // castToSuppLibClass wraps the raw handler so that WebMessageBoundaryInterface methods can
        // be called on it directly.
        WebMessageBoundaryInterface message = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessageBoundaryInterface.class, messageBoundaryIface);
        if (WebMessageAdapter.webMessageCompatFromBoundaryInterface(message) != null) {
            // Only the port wrapper is created; the callback itself is not notified.
            new WebMessagePortImpl(sourcePortBoundaryIface);
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // The only feature name returned, the on-message callback.
        String[] features =
                {"WEB_MESSAGE_CALLBACK_ON_MESSAGE"};
        return features;
    }
}
