/*
 * Listener for heartbeat requests that only logs: the response code on an answer, or the failure
 * code and message when the heartbeat fails.
 */
package unnamed;

public final class HeartbeatCallback implements RpcResponseListener {
    public HeartbeatCallback() {
    }

    @Override
    public void onResponse(LiteRpcResponse response) {
        LiteRpcLogger.info("LiteWsLWP", "[heartbeat] code=" + response.code);
    }

    @Override
    public void onFailure(int code, String message) {
        LiteRpcLogger.error("LiteWsLWP", "[heartbeat] failed code=" + code + " message=" + message);
    }
}
