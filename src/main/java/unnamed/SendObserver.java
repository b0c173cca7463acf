/*
 * Waits for the reply to one BLE command sent by sendCommandInternal. It is registered on the
 * protocol's lastMsgId and fires when its own msgId is published. It shares the settled flag with
 * the command's timeout task, so whichever runs first completes the callback and the other does
 * nothing. It then cancels the timeout, lets processMsgId read and consume the stored reply, and
 * reports success or a code "2" error.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SendObserver implements ResponseObserver<Integer> {
    public final int msgId;
    public final AtomicBoolean settled;
    public final DingerProtocol protocol;
    public final Runnable timeoutTask;
    public final List<Integer> okCodes;
    public final int cmd;
    public final Callback5<JSONObject> callback;

    public SendObserver(int msgId, AtomicBoolean settled, DingerProtocol protocol, Runnable timeoutTask,
                        List<Integer> okCodes, int cmd, Callback5<JSONObject> callback) {
        this.msgId = msgId;
        this.settled = settled;
        this.protocol = protocol;
        this.timeoutTask = timeoutTask;
        this.okCodes = okCodes;
        this.cmd = cmd;
        this.callback = callback;
    }

    @Override
    public void onResponse(@Nullable Integer it) {
        int expectedMsgId = this.msgId;
        // Ids of other commands are ignored. compareAndSet stops a second publish of the same id,
        // or a late timeout, from settling the callback twice.
        if (it != null && it == expectedMsgId && this.settled.compareAndSet(false, true)) {
            this.protocol.mainHandler.removeCallbacks(this.timeoutTask);
            DingerProtocol.CommandResult result = this.protocol.processMsgId(it, this.msgId, this,
                    this.okCodes);
            // The pending connect id is cleared before the caller runs, so raw-frame scanning
            // stops once the reply has been handled.
            this.protocol.resetPendingConnect(this.cmd, this.msgId);
            if (result.getResponse() != null) {
                DingerLogger.logError("DingerProtocol",
                        "[sendCommand] sn=" + this.protocol.sn + " cmd=" + this.cmd + " msgId="
                                + this.msgId + " success");
                this.callback.onSuccess(result.getResponse());
            } else {

                String error = result.getError();
                if (error == null) {
                    // When processMsgId gave no error text, the message is built from the command
                    // number and " failed".
                    error = SizeFormatter.format(new StringBuilder("cmd "), this.cmd, " failed");
                }

                DingerLogger.logError("DingerProtocol",
                        "[sendCommand] sn=" + this.protocol.sn + " cmd=" + this.cmd + " " + "msgId=" + this.msgId + " fail: " + error);
                this.callback.onException("2", error);
            }
        }
    }
}
