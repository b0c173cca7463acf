package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSignalingModel;

import org.webrtc.mozi.p2p.P2pSignaling;

/** A P2P signal pushed by the conference server, as the P2P engine takes it. */
public final class SignalConverter {
    private SignalConverter() {
    }

    /** Null stays null. */
    public static P2pSignaling convert(MoziSignalingModel model) {
        if (model == null) {
            return null;
        }
        P2pSignaling signaling = new P2pSignaling();
        signaling.callId = model.callId;
        signaling.type = model.type;
        signaling.method = model.method;
        return signaling;
    }
}
