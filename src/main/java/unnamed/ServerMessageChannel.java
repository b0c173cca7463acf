package unnamed;

/**
 * The host's channel for the conference server's messages to a P2P call: the P2P
 * client registers to hear them (cloud recording's "p2p_stream_push" ...) and answers through it.
 */
public interface ServerMessageChannel {
    /** Told of each server message, as its JSON text. */
    interface ServerMessageListener {
        void onServerMessage(String message);
    }

    void register(ServerMessageListener listener);

    void sendMessage(String message);
}
