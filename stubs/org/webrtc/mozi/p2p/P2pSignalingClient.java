package org.webrtc.mozi.p2p;

/**
 * Stand-in for the native engine's P2P signalling client. The engine runs the P2P call
 * protocol (make/accept/confirm/hang up a call, session updates, custom messages) over the host's
 * P2pSignalingTransport; no native engine is in this build, so each request that expects an
 * answer is refused through its callback, and the notices are only held.
 */
public class P2pSignalingClient {
    /** What the engine tells its host about the call. */
    public interface P2pSignalingClientObserver {
        void onIncomingCall(String callId, Peer caller, String label, String customData, String message, String extraInfo);

        void onCalleeRing(String callId, Peer callee, String platform);

        void onCalleeAccept(String callId, Peer callee, String answer);

        void onCalleeTry(String callId, Peer callee, String platform);

        void onCallerConfirmed(String callId, Peer caller);

        void onHangup(String callId, Peer peer, int errorCode, String reason);

        void onAllocateSuccess(String roomId);

        void onSessionUpdate(String callId, Peer peer, int action, String body);

        void OnRemoteStatusChanged(String roomId, boolean audioMuted, boolean videoMuted);

        void onReceiveCustomMessage(String label, String msgType, String toId, String message);

        void onReceiveCustomMessageResponse(String roomId, String error, String errorMsg);

        void onTerminated();
    }

    public static final int ERROR_UNAVAILABLE = -1;
    public static final String UNAVAILABLE = "P2P signalling engine is not available";

    public final Peer self;
    public final P2pSignalingTransport transport;
    public final P2pSignalingClientObserver observer;
    public boolean videoCallEnabled;
    public String ringAttachment;
    public boolean released;

    public P2pSignalingClient(Peer self, P2pSignalingTransport transport, P2pSignalingClientObserver observer) {
        this.self = self;
        this.transport = transport;
        this.observer = observer;
    }

    public static void initSdk() {
    }

    public static P2pSignalingClient create(long nativeFactory, Peer self, P2pSignalingTransport transport,
            P2pSignalingClientObserver observer) {
        return new P2pSignalingClient(self, transport, observer);
    }

    private static void refuse(Callback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void makeCall(String callId, Peer callee, String sourceId, String targetId, String offer, boolean audioMuted,
            boolean videoMuted, String extraInfo, Callback callback) {
        refuse(callback);
    }

    public void makeCall(String callId, Peer callee, String sourceId, String targetId, String offer, boolean audioMuted,
            boolean videoMuted, String extraInfo, String[] streamIds, Callback callback) {
        refuse(callback);
    }

    public void acceptCall(String callId, String answer, boolean audioMuted, boolean videoMuted, Callback callback) {
        refuse(callback);
    }

    public void confirmCall(String callId, Callback callback) {
        refuse(callback);
    }

    public void confirmCall(String callId, String deviceId, Callback callback) {
        refuse(callback);
    }

    public void confirmMultiInvite(String callId, String deviceId) {
    }

    public void updateSession(String callId, int action, String body, Callback callback) {
        refuse(callback);
    }

    public void updateSession(String callId, String deviceId, int action, String body, Callback callback) {
        refuse(callback);
    }

    public void updateSessionStatus(String callId, boolean audioMuted, boolean videoMuted, Callback callback) {
        refuse(callback);
    }

    public void hangup(String roomId, int code, String message, boolean localOnly, Callback callback) {
        refuse(callback);
    }

    public void keepCallAlive(String roomId) {
    }

    public void keepCallAlive(String roomId, String callId) {
    }

    public void sendCustomMessage(String roomId, String msgType, String message, Callback2 callback) {
        if (callback != null) {
            callback.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void respondCustomMessage(String toId, String msgType, String message, Callback callback) {
        refuse(callback);
    }

    public void enableVideoCall(boolean enabled) {
        videoCallEnabled = enabled;
    }

    public void setRingAttachment(String ringAttachment) {
        this.ringAttachment = ringAttachment;
    }

    public void pingTest() {
    }

    public void release() {
        released = true;
    }
}
