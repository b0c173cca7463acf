/*
 * Completes the BLE connect sequence once the CONNECT_DEVICE command has settled. On success it
 * sets protocolState to Connected, runs the protocol's connected handler and then the caller's
 * callback, in that order. On failure it hands off to handleConnectFailure, which marks the
 * protocol ConnectFailed, sends the reason over the transport and reports the error.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class Cmd307Callback implements Callback5<JSONObject> {
    public final DingerProtocol protocol;
    public final String deviceId;
    public final Callback5<JSONObject> callback;

    public Cmd307Callback(DingerProtocol protocol, String deviceId, Callback5<JSONObject> callback) {
        this.protocol = protocol;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull JSONObject t) {
        TextBuilderUtils.appendAndLog(new StringBuilder("[connectDevice] success sn=")
                .append(this.protocol.sn).append(" deviceId="), this.deviceId, "DingerProtocol");
        // The state is set before protocolConnectedHandler and the caller run, so both already see
        // isProtocolConnected() as true.
        this.protocol.setProtocolState(ConnectionState2.Connected, "connectDevice_success");
        this.protocol.protocolConnectedHandler.invoke();
        this.callback.onSuccess(t);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg",
                        "[connectDevice] fail(cmd307) sn=")
                .append(this.protocol.sn).append(" code=").append(code).append(" msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerProtocol");
        // The fixed reason "connectDevice_cmd307_failed" becomes both the state-change reason and
        // the text sent over the transport. The caller still receives the device's own code and
        // msg.
        this.protocol.handleConnectFailure("connectDevice_cmd307_failed", code, msg,
                this.callback);
    }
}
