/*
 * Base for typed message handlers: each instance records a topic and the Type of its messages, and
 * registers itself with RouteHandler.INSTANCE during construction. Subclasses implement
 * handleMessage, which gets the message as T with a MessageCallbacks for replies.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ReceiverMessageHandler<T> {

    public Type messageType;

    public String topic;

    public interface MessageCallbacks extends PushReply {
        String getToken();

        void onBinary(int opcode, byte[] payload);

        void onClosed();

        void onEvent(NetConstants.StatusCode event, String context);

        void onMessage(MessageModel message);

        void setToken(String token);
    }

    @Deprecated
    public ReceiverMessageHandler(String topic) {
        // T is read from the direct superclass's type argument, so a raw subclass makes the
        // ParameterizedType cast throw.
        Type[] actualTypeArguments = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        this.messageType = actualTypeArguments[0];
        this.topic = topic;
        RouteHandler.INSTANCE.register((ReceiverMessageHandler<Object>) this);
        AppConfigUtils.reportDebugError("Please use constructor ReceiverMessageHandler(String topic, Class<T> clazz)" + ", topic ", topic);
    }

    public Type getType() {
        return this.messageType;
    }

    public String getTopic() {
        return this.topic;
    }

    public abstract void handleMessage(T message, MessageCallbacks callback);

    /**
     * clazz supplies the type directly, skipping that lookup and the debug report.
     */
    public ReceiverMessageHandler(String topic, Class<T> clazz) {
        this.messageType = clazz;
        this.topic = topic;
        RouteHandler.INSTANCE.register((ReceiverMessageHandler<Object>) this);
    }
}
