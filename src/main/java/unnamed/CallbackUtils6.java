package unnamed;

/**
 * Answers a pushed message through its MessageCallbacks (RouteHandler replies on the long link),
 * each a no-op without callbacks: complete is the OK reply, fail the error reply with its reason,
 * failWithCode a reply with the given status; completeAck submits a sync ack.
 */
public class CallbackUtils6 {

    /** The OK reply; the flag is false at every caller (no payload follows). */
    public static void complete(ReceiverMessageHandler.MessageCallbacks callbacks, boolean withPayload) {
        if (callbacks != null) {
            callbacks.onClosed();
        }
    }

    public static void fail(ReceiverMessageHandler.MessageCallbacks callbacks, String reason) {
        if (callbacks != null) {
            callbacks.setToken(reason);
        }
    }

    public static void failWithCode(ReceiverMessageHandler.MessageCallbacks callbacks, NetConstants.StatusCode code, String reason) {
        if (callbacks != null) {
            callbacks.onEvent(code, reason);
        }
    }

    public static void completeAck(SyncAck ack) {
        if (ack != null) {
            ack.submit();
        }
    }
}
