/*
 * Abstract message channel built on a WebMessagePort: subclasses post DataAccessor messages, close
 * the channel and register a MessageCallback, optionally together with a Handler. The constructor
 * and the port and invocation-handler accessors are restricted to the library, and
 * MessageCallback.onMessage does nothing unless overridden.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebMessagePort;

import java.lang.reflect.InvocationHandler;
import androidx.annotation.RestrictTo;

@TypeMarker
public abstract class WebMessageChannel {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public WebMessageChannel() {
    }

    public abstract void close();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract InvocationHandler getInvocationHandler();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract WebMessagePort getWebMessagePort();

    public abstract void postMessage(DataAccessor message);

    public abstract void setMessageCallback(MessageCallback callback);

    public abstract void setMessageCallbackWithHandler(Handler handler, MessageCallback callback);

    public abstract static class MessageCallback {
        public MessageCallback() {
        }

        public void onMessage(WebMessageChannel messageChannel, DataAccessor message) {
        }
    }
}
