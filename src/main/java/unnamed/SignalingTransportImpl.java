package unnamed;

/**
 * The P2P call's signalling transport over the conference RPC connection: P2pSession
 * binds it to the session's RPC service provider; received signalling reaches the call through
 * SignalingTransportWrapper.dispatchSignaling.
 */
public class SignalingTransportImpl extends SignalingTransportWrapper {
    /** The RPC channel index the transport uses (0: the shared one). */
    public final int channel;
    public ServiceProvider serviceProvider;

    public SignalingTransportImpl(int channel) {
        this.channel = channel;
    }

    public void bind(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
