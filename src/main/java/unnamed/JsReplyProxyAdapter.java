/*
 * Adapts WebView's JsReplyProxyBoundaryInterface to androidx JavaScriptReplyProxy so code can post
 * string or ArrayBuffer messages back to JavaScript. fromInvocationHandler keeps the adapter in
 * the proxy's peer slot, so repeated calls for the same proxy return one object. Each post method
 * first checks its WebView feature and throws UnsupportedOperationException when that feature is
 * absent.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.internal.WebMessagePayloadAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;

public class JsReplyProxyAdapter extends JavaScriptReplyProxy {
    public final JsReplyProxyBoundaryInterface jsReplyProxy;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface jsReplyProxy) {
        this.jsReplyProxy = jsReplyProxy;
    }

    public static Object create(JsReplyProxyBoundaryInterface jsReplyProxy) {
        return new JsReplyProxyAdapter(jsReplyProxy);
    }

    public static JsReplyProxyAdapter fromInvocationHandler(InvocationHandler invocationHandler) {
        JsReplyProxyBoundaryInterface jsReplyProxy =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, invocationHandler);
        // The supplier runs only when the proxy has no peer yet; later calls return the stored
        // adapter.
        return (JsReplyProxyAdapter)
                jsReplyProxy.getOrCreatePeer(() -> new JsReplyProxyAdapter(jsReplyProxy));
    }

    @Override
    public void postMessage(String message) {
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        jsReplyProxy.postMessage(message);
    }

    @Override
    public void postMessage(byte[] arrayBuffer) {
        // Null is rejected before the feature check, so a null array throws NullPointerException
        // even on WebViews without the feature.
        Objects.requireNonNull(arrayBuffer, "ArrayBuffer must be non-null");
        if (!WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        // The bytes are wrapped in a payload adapter and handed over as an InvocationHandler, the
        // form the boundary interface takes.
        jsReplyProxy.postMessageWithPayload(
                BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(
                        new WebMessagePayloadAdapter(arrayBuffer)));
    }
}
