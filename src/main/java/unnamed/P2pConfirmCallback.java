/*
 * Callback passed to the signaling client's confirmCall. On success it resolves the channel's
 * pending confirm callback, then moves the session to Connected on the channel's peer-connection
 * executor; a failure is only logged.
 */
package unnamed;

import org.webrtc.mozi.Logging;
import org.webrtc.mozi.p2p.Callback;

public class P2pConfirmCallback implements Callback {
    public final P2pPeerConnectionChannel channel;

    public P2pConfirmCallback(P2pPeerConnectionChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onSuccess() {
        channel.succeedConfirmCall();
        P2pPeerConnectionChannel.executorOf(channel).execute(() -> channel.switchState(P2pPeerConnectionChannel.SessionState.Connected));
    }

    @Override
    public void onFailure(int err, String message) {
        Logging.w("P2PPeerConnectionChannel", "confirmCall failed " + err + ", " + message);
    }
}
