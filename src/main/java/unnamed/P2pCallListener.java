package unnamed;

/**
 * What a P2P call's peer connection channel tells its client: the DTLS handshake is
 * done, the remote media arrived, the first relay answer came.
 */
public interface P2pCallListener {
    void onIceConnectionDtlsHandShakeSuccess(String callId);

    void onRemoteStreamPrepared(String callId, RemoteStreamInfo2 streamInfo);

    /** The channel sends its description itself once the relay answer is in; nothing else to do. */
    default void onRelayReceived(String callId) {
    }
}
