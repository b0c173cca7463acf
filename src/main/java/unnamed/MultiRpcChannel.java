package unnamed;

/**
 * One hold on QuicClientPool's shared signalling client (the pool's acquire hands it out,
 * P2pSession keeps one for its RPCs): release gives the hold back once, and the pool destroys the
 * client when no hold is left.
 */
public class MultiRpcChannel {
    public final SignalingClient channel;
    private boolean released;

    public MultiRpcChannel(SignalingClient channel) {
        this.channel = channel;
    }

    public synchronized void release() {
        if (!released) {
            released = true;
            QuicClientPool.INSTANCE.release(channel);
        }
    }
}
