package unnamed;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxyAdapter extends ReplyProxy {
    public final JsReplyProxyBoundaryInterface jsReplyProxy;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface jsReplyProxy) {
        this.jsReplyProxy = jsReplyProxy;
    }

    public static Object create(JsReplyProxyBoundaryInterface jsReplyProxy) {
        return new JsReplyProxyAdapter(jsReplyProxy);
    }

    public static JsReplyProxyAdapter fromInvocationHandler(InvocationHandler invocationHandler) {
        JsReplyProxyBoundaryInterface jsReplyProxy =
                BoundaryBridge.createProxy(JsReplyProxyBoundaryInterface.class, invocationHandler);
        // The adapter is created through getOrCreatePeer, so the boundary object can return an
        // existing peer instead of a new adapter.
        return (JsReplyProxyAdapter)
                jsReplyProxy.getOrCreatePeer(() -> new JsReplyProxyAdapter(jsReplyProxy));
    }

    @Override
    public void postMessage(String message) {
        // Throws before touching the boundary interface when the WebView lacks the message
        // feature.
        if (!WebFeature.POST_MESSAGE.isSupported()) {
            throw WebFeature.unsupportedException();
        }
        jsReplyProxy.postMessage(message);
    }

    @Override
    public void postMessageWithPayload(byte[] arrayBuffer) {
        // The null check runs before the feature check, so a null payload fails the same way
        // whether or not array buffers are supported.
        Objects.requireNonNull(arrayBuffer, "ArrayBuffer must be non-null");
        if (!WebFeature.ARRAY_BUFFER.isSupported()) {
            throw WebFeature.unsupportedException();
        }
        jsReplyProxy.postMessageWithPayload(
                BoundaryBridge.createInvocationHandler(
                        new ArrayBufferWrapper(arrayBuffer)));
    }
}
