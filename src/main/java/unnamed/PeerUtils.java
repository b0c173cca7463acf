package unnamed;

import android.content.Context;

import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Peer;

import owt.base.PublishOptions;
import owt.base.VideoEncodingParameters;

/**
 * P2P call helpers of the session: the signed-in user on this device as a peer, a member as the
 * peer to call and back, the call's publish options and the engine's callback as the session's.
 */
public final class PeerUtils {
    private PeerUtils() {
    }

    /** The engine's own video bitrate cap, as it stood before any call capped it. */
    private static final int ENGINE_MAX_BITRATE = VideoEncodingParameters.maxBitrate;

    /** The signed-in user (uid, nick) on this device (device id, the platform's user agent). */
    public static Peer createPeer(Context context) {
        UserInfo user = ServiceLocator3.get(UserInfo.class);
        String nick = user == null || user.getNick() == null ? "" : user.getNick();
        String ua = System.getProperty("http.agent");
        return new Peer(MoziConfUtils.getCurrentUid(), "", nick, MoziConfUtils.getDeviceId(), ua == null ? "" : ua);
    }

    /** The member to call, by uid; null without one. */
    public static Peer peerOf(ConfMember member) {
        return member == null ? null : new Peer(member.getUid(), "", "", "", "");
    }

    /** The session's member for a peer, by uid; null if the session has none. */
    public static ConfMember participantOf(Peer peer, P2pSession session) {
        return peer == null || session == null ? null : session.confManager.findMember(peer.uid, null);
    }

    /** The engine chooses the codecs; the video bitrate is capped at maxBitrateKbps. */
    public static PublishOptions createPublishOptions(int maxBitrateKbps) {
        VideoEncodingParameters.maxBitrate = maxBitrateKbps;
        return new PublishOptions(null, null);
    }

    /** The engine chooses the codecs and keeps its bitrate cap. */
    public static PublishOptions createDefaultPublishOptions() {
        VideoEncodingParameters.maxBitrate = ENGINE_MAX_BITRATE;
        return new PublishOptions(null, null);
    }

    /** The engine's call answer handed to the session's callback (failure code and message kept). */
    public static final class CallbackWrapper implements Callback {
        private final ResultCallback16 callback;

        public CallbackWrapper(ResultCallback16 callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (callback != null) {
                callback.onError(new ErrorFactory(code, message));
            }
        }
    }
}
