package unnamed;

import org.webrtc.mozi.p2p.P2pSignaling;

/**
 * A one-to-one call pushed to this device: ConfEngineImpl.handleP2pPush builds it from
 * the push's signaling (session, call and trace ids, business type, the converted signaling), and
 * ConfSessionFactory.acceptIncomingP2p opens a P2pSession for confId from callerId and sends it
 * this signaling first.
 */
public class IncomingP2pRequest {
    public String sessionId;
    public String callId;
    public String bizType;
    public P2pSignaling signaling;
    public String traceId;
    public String confId;
    public String callerId;
    public String nickName;
    public String pushChannelName;

    public String getPushChannelName() {
        return pushChannelName;
    }
}
