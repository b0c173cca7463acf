/*
 * Base P2P signaling transport that keeps registered observers in a list. It passes each received
 * signaling to every non-null observer in registration order, after logging the call id, type and
 * method.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import org.webrtc.mozi.p2p.P2pSignaling;
import org.webrtc.mozi.p2p.P2pSignalingTransport;

public abstract class SignalingTransportWrapper implements P2pSignalingTransport {
    public static final String TAG = "P2PSignalingTransportWrapper";

    public final List<P2pSignalingTransport.P2pSignalingTransportObserver> observers = new LinkedList<>();

    public void dispatchSignaling(P2pSignaling signaling) {
        if (null == signaling) {
            return;
        }

        AppLogger.info(TAG, "conf " + signaling.getCallId() + ", onReceiveSignaling " + signaling.type + "," + signaling.method);
        for (P2pSignalingTransportObserver observer : observers) {
            if (null == observer) continue;
            observer.onReceiveSignaling(signaling);
        }
    }

    @Override
    public void addObserver(P2pSignalingTransportObserver observer) {
        // There is no duplicate or null check. An observer added twice is notified twice, and
        // nulls are skipped only at dispatch.
        observers.add(observer);
    }
}
