/*
 * Handles a callee's accept as a task on the client's executor. It picks the channel that should
 * take the answer and tells the observer of the accept, only once per client in multi-invite mode.
 * It then wraps the callee's SDP as an answer and confirms it through that channel, with a
 * ConfirmCallback reporting the outcome.
 */
package unnamed;

import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.p2p.Peer;

import owt.base.log.OwtLog;

public class CalleeAcceptTask implements Runnable {
    public final String callId;
    public final Peer peer;
    public final String sdp;
    public final P2pClient client;

    public CalleeAcceptTask(P2pClient client, String callId, Peer peer, String sdp) {
        this.client = client;
        this.callId = callId;
        this.peer = peer;
        this.sdp = sdp;
    }

    @Override
    public void run() {
        // In multi-invite mode the channel is found by call id plus the callee's did, falling back
        // to the shared channel. Otherwise the single current channel is used, which may still be
        // null.
        P2pPeerConnectionChannel targetPcc = client.multiInvite
                ? client.getPccForPeer(callId, peer)
                : client.currentPcc;

        // Notify caller side observer
        if (client.multiInvite) {
            if (!client.calleeNotified) {
                client.calleeNotified = true;
                client.observer.onCalleeAccepted(callId, peer);
            }
        } else {
            client.observer.onCalleeAccepted(callId, peer);
        }

        SessionDescription answer = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), sdp);

        // The observer has already been told of the accept when this returns, so a missing channel
        // shows up as an accept that is never confirmed.
        if (targetPcc == null) {
            OwtLog.e(P2pClient.TAG, "onCalleeAccept: targetPcc not found, callId=" + callId + ", did=" + (peer != null ? peer.did : ""));
            return;
        }

        targetPcc.confirmCall(answer, client.wrapCallback(new ConfirmCallback(this)));
    }
}
