package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.mozi.p2p.P2pSignaling;

/**
 * Holds the P2P signalings of one incoming call that arrive while its session is being made (part
 * rtc; MoziConfSessionFactory.acceptIncomingP2p replays them into the session once it exists).
 * A started cache takes each signaling offered for its call id until it is stopped.
 */
public class SignalingCache {
    public static final List<SignalingCache> active = new CopyOnWriteArrayList<>();
    public final String confId;
    public final List<P2pSignaling> signalings = new ArrayList<>();

    public SignalingCache(String confId) {
        this.confId = confId;
    }

    public void start() {
        active.add(this);
    }

    public void stop() {
        active.remove(this);
    }

    /** Whether a started cache took the signaling. */
    public static boolean offer(P2pSignaling signaling) {
        boolean taken = false;
        for (SignalingCache cache : active) {
            if (signaling != null && cache.confId != null && cache.confId.equals(signaling.callId)) {
                synchronized (cache.signalings) {
                    cache.signalings.add(signaling);
                }
                taken = true;
            }
        }
        return taken;
    }

    public List<P2pSignaling> getSignalings() {
        synchronized (signalings) {
            return new ArrayList<>(signalings);
        }
    }
}
