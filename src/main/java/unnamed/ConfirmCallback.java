/*
 * Reports the result of confirming a callee's answer. Success tells the observer the call is
 * confirmed, only once per client in multi-invite mode. Failure is reported as a local call
 * failure with a fixed message.
 */
package unnamed;

import org.webrtc.mozi.p2p.Callback;

import owt.base.log.OwtLog;

public class ConfirmCallback implements Callback {
    public final CalleeAcceptTask task;

    public ConfirmCallback(CalleeAcceptTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        OwtLog.i(P2pClient.TAG, "confirmCall success");
        P2pClient client = task.client;
        if (client.multiInvite) {
            // Several candidate channels can confirm in a multi-invite call, and this flag lets
            // only the first one produce onCallConfirmed.
            if (!client.callerConfirmed) {
                client.callerConfirmed = true;
                client.observer.onCallConfirmed(task.callId);
            }
        } else {
            client.observer.onCallConfirmed(task.callId);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        task.client.reportCallFailure(task.callId, true, code, "Confirm called's accept error");
    }
}
