package owt.base;

import org.webrtc.mozi.PeerConnectionFactory;

/**
 * The conference client's handle on the engine's peer connection factory and the media stream
 * factory built over it (part rtc).
 */
public class PCFactoryProxy {
    private final PeerConnectionFactory peerConnectionFactory;
    private final MediaStreamFactory mediaStreamFactory;

    public PCFactoryProxy(PeerConnectionFactory peerConnectionFactory, MediaStreamFactory mediaStreamFactory) {
        this.peerConnectionFactory = peerConnectionFactory;
        this.mediaStreamFactory = mediaStreamFactory;
    }

    public static boolean isVideoEncoderSupportSimulcast() {
        return PeerConnectionFactory.isVideoEncoderSupportSimulcast();
    }

    public PeerConnectionFactory getPeerConnectionFactory() {
        return peerConnectionFactory;
    }

    public MediaStreamFactory getMediaStreamFactory() {
        return mediaStreamFactory;
    }
}
