package unnamed;

/**
 * The reply side of a pushed message, as a sync push's AckWaiter answers it: the message id, the
 * OK reply (with or without a body) and the error reply. ReceiverMessageHandler's MessageCallbacks
 * is one.
 */
public interface PushReply {
    String getToken();

    void setToken(String token);

    void onClosed();

    void onMessage(MessageModel message);
}
